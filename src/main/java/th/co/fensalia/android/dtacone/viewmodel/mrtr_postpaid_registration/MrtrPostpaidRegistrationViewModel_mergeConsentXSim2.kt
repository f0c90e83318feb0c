/*
 * Returns a new MutableLiveData of Resource<Void>; Void can only be null, so observers read just
 * the status.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_mergeConsentXSim2 : () -> MutableLiveData<Resource<Void>> {
    override operator fun invoke(): MutableLiveData<Resource<Void>> {
            return MutableLiveData<Resource<Void>>()
    }
}
