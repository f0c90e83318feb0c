/*
 * Creates a new MutableLiveData of Resource<Void> with no starting value; the payload can only be
 * null, which leaves just the status.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_navigateConsentXSimTemplate2 : () -> MutableLiveData<Resource<Void>> {
    override operator fun invoke(): MutableLiveData<Resource<Void>> {
            return MutableLiveData<Resource<Void>>()
    }
}
