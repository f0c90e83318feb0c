/*
 * Returns a new MutableLiveData of Resource<String> with no initial value, so observers receive
 * nothing until one is set.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_getConsentXSimTemplate2 : () -> MutableLiveData<Resource<String>> {
    override operator fun invoke(): MutableLiveData<Resource<String>> {
            return MutableLiveData<Resource<String>>()
    }
}
