/*
 * Returns a fresh MutableLiveData of Resource<MrtrPostpaidValidateSimBarcodeResponse> with no
 * initial value. Every invoke creates a separate instance, so storing and reusing the result keeps
 * observers and setters on the same object.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_navigateToPackages2 : () -> MutableLiveData<Resource<MrtrPostpaidValidateSimBarcodeResponse>> {
    override operator fun invoke(): MutableLiveData<Resource<MrtrPostpaidValidateSimBarcodeResponse>> {
            return MutableLiveData<Resource<MrtrPostpaidValidateSimBarcodeResponse>>()
    }
}
