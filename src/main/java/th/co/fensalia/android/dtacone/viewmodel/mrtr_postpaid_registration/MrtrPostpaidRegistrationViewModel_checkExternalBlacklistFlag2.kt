/*
 * Creates a fresh, unset MutableLiveData holding a Resource of String, with a separate instance
 * returned on every invoke.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_checkExternalBlacklistFlag2 : () -> MutableLiveData<Resource<String>> {
    override operator fun invoke(): MutableLiveData<Resource<String>> {
            return MutableLiveData<Resource<String>>()
    }
}
