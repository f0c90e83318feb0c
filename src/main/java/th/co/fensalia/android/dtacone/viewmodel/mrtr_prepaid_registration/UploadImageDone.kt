/*
 * Once the image upload is done, starts the registration call chosen by registerType.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration

import unnamed.Producer

class UploadImageDone(private val registerType: String, private val model: MrtrPrepaidRegistrationViewModel, private val nontelcoConsentType: String) : Producer<Unit>{
    override fun invoke() {
        // Only REGISTER_ACTIVATION registers and activates together, passing the consent type; any
        // other type goes to registerPrepaid.
        if(registerType == "REGISTER_ACTIVATION") {
            model.registerAndActivatePrepaid(nontelcoConsentType)
        } else {
            model.registerPrepaid(registerType)
        }
    }

}
