package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData as pg

/**
 * Every invoke creates a new holder; nothing is stored between calls.
 */
object MrtrPostpaidRegistrationViewModel_navigateExtraAdvance2 : () -> pg<Resource<Void>> {
    override operator fun invoke(): pg<Resource<Void>> {
            return pg<Resource<Void>>()
    }
}
