/*
 * Produces a separate, unset MutableLiveData of Resource<Void> on every invoke, where only the
 * Resource status carries meaning.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_navigateConsentTemplate2 : () -> MutableLiveData<Resource<Void>> {
    override operator fun invoke(): MutableLiveData<Resource<Void>> {
            return MutableLiveData<Resource<Void>>()
    }
}
