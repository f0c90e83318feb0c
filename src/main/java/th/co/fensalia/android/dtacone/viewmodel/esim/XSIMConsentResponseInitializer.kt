/*
 * Every call yields a new, empty MutableLiveData for Resource-wrapped XSIMConsentResponse values,
 * usable wherever a () -> factory is expected.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentResponse
import androidx.lifecycle.MutableLiveData

object XSIMConsentResponseInitializer : () -> MutableLiveData<Resource<XSIMConsentResponse>> {
    override fun invoke() = MutableLiveData<Resource<XSIMConsentResponse>>()
}
