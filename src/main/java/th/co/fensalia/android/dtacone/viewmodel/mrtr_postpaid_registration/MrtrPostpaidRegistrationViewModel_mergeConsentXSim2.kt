package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData as pg

/**
 * Returns a new instance each time; callers never receive a shared one.
 */
object MrtrPostpaidRegistrationViewModel_mergeConsentXSim2 : () -> pg<Resource<Void>> {
    override operator fun invoke(): pg<Resource<Void>> {
            return pg<Resource<Void>>()
    }
}
