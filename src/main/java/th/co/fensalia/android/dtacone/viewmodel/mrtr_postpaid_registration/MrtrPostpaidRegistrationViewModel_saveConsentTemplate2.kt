package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData as pg

/**
 * Returns a fresh instance per call; separate invokes never share state.
 */
object MrtrPostpaidRegistrationViewModel_saveConsentTemplate2 : () -> pg<Resource<Void>> {
    override operator fun invoke(): pg<Resource<Void>> {
            return pg<Resource<Void>>()
    }
}
