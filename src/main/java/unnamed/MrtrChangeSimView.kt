/*
 * Declares the screen-switching contract for the change-SIM activity: an ActivityComponent bound
 * to MrtrChangeSimActivity whose methods each receive an already-built fragment or dialog fragment
 * to display. The steps cover ID capture, address entry, signatures, payment, QR code and eSIM
 * progress. The interface fixes no order between steps, so the caller chooses which fragment comes
 * next and constructs it before the call.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.MrtrChangeSimPreviewOptionalImageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.camera.MrtrChangeSimIdFormFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.MrtrChangeSimAddressRecieptFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.address.MrtrChangeSimInputAddressIdCardFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.address.MrtrChangeSimInputAddressPassportFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.address.MrtrChangeSimInputAddressPersonFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.qrCode.ESimChangeSIMInProgressFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment

interface MrtrChangeSimView :ActivityComponent<MrtrChangeSimActivity> {
    /**
     * Receives the address-receipt fragment from the payment package.
     */
    fun showAddressReceipt(fragment: MrtrChangeSimAddressRecieptFragment)
    fun showPreviewOptionalImage(fragment: MrtrChangeSimPreviewOptionalImageFragment)
    /**
     * The three address-input methods differ only in the fragment type they take, one each for ID
     * card, passport and person input.
     */
    fun showInputAddressIdCard(fragment: MrtrChangeSimInputAddressIdCardFragment)
    fun showInputAddressPassport(fragment: MrtrChangeSimInputAddressPassportFragment)
    fun showInputAddressPerson(fragment: MrtrChangeSimInputAddressPersonFragment)
    fun showIdForm(fragment: MrtrChangeSimIdFormFragment)
    fun showSmartCard(fragment: MrtrChangeSimSmartCardFragment)
    fun showQrCode(fragment: EsimChangeSimQrCodeFragment)
    /**
     * Takes CustomerCameraFragment2; the ID-card camera and its preview have their own methods
     * below.
     */
    fun showCustomerCamera(fragment: CustomerCameraFragment2)
    fun showIdCardCamera(fragment: IdCardCameraFragment)
    fun showPreviewIdCardCamera(fragment: PreviewIdCardCameraFragment)
    /**
     * There are two signature entry points, a generic SignatureFragment and a change-SIM one, and
     * the caller must use the method matching the fragment type.
     */
    fun showSignature(fragment: SignatureFragment)
    fun showChangeSimSignature(fragment: MrtrChangeSimSignatureFragment)
    fun showPayment(fragment: MrtrChangeSimPaymentFragment)
    fun showChangeSim(fragment: MrtrChangeSimFragment)
    fun showPhone(fragment: MrtrChangeSimPhoneFragment)
    fun showChangeSimPrompt(fragment: ChangeSimPromptFragment)
    fun showAttorney(fragment: MrtrChangeSimAttorneyFragment)
    fun showFaceRecognition(fragment: MrtrFaceRecognitionFragment)
    /**
     * The generic and Mrtr address dialogs are separate types, so each has its own method.
     */
    fun showAddressDialog(fragment: AddressDialogFragment)
    fun showMrtrAddressDialog(fragment: MrtrAddressDialogFragment)
    fun showCustomerPreview(fragment: CustomerPreviewFragment)
    /**
     * Shows the eSIM in-progress fragment, a different type from the QR code fragment passed to
     * showQrCode.
     */
    fun showESimInProgress(fragment: ESimChangeSIMInProgressFragment)

}
