package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData as pg

/**
 * A fresh instance per invoke, so separate callers get separate holders.
 */
object MrtrPostpaidRegistrationViewModel_navigateConsentXSimTemplate2 : () -> pg<Resource<Void>> {
    override operator fun invoke(): pg<Resource<Void>> {
            return pg<Resource<Void>>()
    }
}
