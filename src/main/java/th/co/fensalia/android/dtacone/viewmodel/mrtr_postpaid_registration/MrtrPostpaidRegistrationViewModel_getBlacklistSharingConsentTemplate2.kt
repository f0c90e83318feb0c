/*
 * Each invoke returns a new, unset MutableLiveData of Resource<String>, and nothing is emitted
 * until a value is set or posted.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_getBlacklistSharingConsentTemplate2 : () -> MutableLiveData<Resource<String>> {
    override operator fun invoke(): MutableLiveData<Resource<String>> {
            return MutableLiveData<Resource<String>>()
    }
}
