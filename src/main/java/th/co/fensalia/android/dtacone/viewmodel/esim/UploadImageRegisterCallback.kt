/*
 * After an image upload, registers and activates prepaid with the consent type when registerType
 * is "REGISTER_ACTIVATION"; any other value, including null, shows the sim-confirm warning.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

class UploadImageRegisterCallback(private val registerType: String?, private val model: ESimViewModel, private val nontelcoConsentType: String?) : () -> Unit {
    override fun invoke() {
        if (registerType == "REGISTER_ACTIVATION") {
            model.registerAndActivatePrepaid(nontelcoConsentType)
        } else {
            model.showDialogWarningSimConfirm(registerType)
        }
    }
}
