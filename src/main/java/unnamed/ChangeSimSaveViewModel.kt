package unnamed

import androidx.lifecycle.ViewModel

/**
 * What the change-SIM screens (legacy and MRTR) hand on to the later ones within one activity:
 * built by the default factory, it only keeps values.
 */
/** The change's data under the name the ID card preview keeps its upload in. */
typealias ChangeSimData = ChangeSimSaveViewModel

class ChangeSimSaveViewModel : ViewModel() {

    /** The card type the number is registered with (from getChangeSimRegisterCardType). */
    var registeredCardType: String? = null
        private set

    /** The label of the consent the customer signs. */
    var consentLabel: String? = null
        private set

    /** The new SIM card's number as read from the SIM. */
    var simCardNumber: String? = null
        private set

    /** The code the verification answered with ("NOTFOUND" when there was none). */
    var resultCode: String? = null
        private set

    /** The reason chosen by hand (no smart card). */
    var name: String? = null

    /** The id of the uploaded customer photo. */
    var subtitle: String = ""

    var customerNo: String? = null

    var provider: String? = null

    /** Whether the customer has to be verified again before the next step. */
    var isEnableVerifyCustomer: Boolean = false

    // The submit step's details sent with the new SIM: the ID card image name, the card address's
    // postal code and, for a company number, its contact person and contact number.
    var img: String? = null
    var postalCode: String? = null
    var contactPerson: String? = null
    var contactNo: String? = null

    fun setRegisterCardType(cardType: String) {
        registeredCardType = cardType
    }

    fun setValue(cardType: String) = setRegisterCardType(cardType)

    fun setLabel(label: String) {
        consentLabel = label
    }

    fun setNote(simNumber: String?) {
        simCardNumber = simNumber
    }

    fun setCode(code: String) {
        resultCode = code
    }

    /** The uploaded ID card image's name, sent with the new SIM. */
    fun setIdCardImageUrl(url: String) {
        img = url
    }

    fun setEnabled(enabled: Boolean) {
        isEnableVerifyCustomer = enabled
    }
}
