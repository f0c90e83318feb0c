/*
 * Describes the body of a number port-in request. It combines donor and owner operator codes, the
 * package selection, SIM data, the OTP and PIN, a mailing address and the subscriber's
 * RegisteredInformation, which in turn holds a LegalAddress. Gson maps each property to the JSON
 * key in its annotation, so renaming a Kotlin property leaves the JSON unchanged, but editing an
 * annotation string changes it. Equality and hashing compare values and recurse through the nested
 * objects' own methods. mrtrConsentId is the only var, so a caller can set it after construction.
 */
package th.co.fensalia.android.dtacone.model.mnp.portin

import th.co.fensalia.android.dtacone.model.mnp.MailingAddressCollection
import th.co.fensalia.android.dtacone.model.mnp.SimCardADMCollection
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a flow can build a request with named arguments for only the
 * fields it has. With default settings, Gson leaves null properties out when it serializes.
 */
class PortInRequest(

    @SerializedName("donorOperCode")
    val donorOperCode: String? = null,

    @SerializedName("portInRegisterType")
    val portInRegisterType: String? = null,


    @SerializedName("mrtrConsentId")
    var mrtrConsentId: Int? = null,


    @SerializedName("registeredInformation")
    val registeredInformation: RegisteredInformation? = null,


    @SerializedName("simcardData")
    val simcardData: SimCardADMCollection? = null,


    @SerializedName("otp")
    val otp: String? = null,


    @SerializedName("simcardNumber")
    val simcardNumber: String? = null,

    @SerializedName("packageDescription")
    val packageDescription: String? = null,


    @SerializedName("mailingAddress")
    val mailingAddress: MailingAddressCollection? = null,


    @SerializedName("pinCode")
    val pinCode: String? = null,


    @SerializedName("donorOperName")
    val donorOperName: String? = null,


    @SerializedName("packageSetID")
    val packageSetID: String? = null,


    @SerializedName("packageSetCode")
    val packageSetCode: String? = null,


    @SerializedName("subscriberNumber")
    val subscriberNumber: String? = null,


    @SerializedName("ownerOperName")
    val ownerOperName: String? = null,


    @SerializedName("ownerOperCode")
    val ownerOperCode: String? = null

) {

    /**
     * Compares all sixteen properties. For simcardData and mailingAddress, the result depends on
     * those classes' own equals. registeredInformation is compared field by field through
     * RegisteredInformation.equals, and from there through LegalAddress.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PortInRequest) return false

        if (donorOperCode != other.donorOperCode) return false
        if (portInRegisterType != other.portInRegisterType) return false
        // mrtrConsentId is mutable. If it is set after the request is stored in a hash-based set
        // or map, both equality and hash change, and the entry can no longer be found.
        if (mrtrConsentId != other.mrtrConsentId) return false
        if (registeredInformation != other.registeredInformation) return false
        if (simcardData != other.simcardData) return false
        if (otp != other.otp) return false
        if (simcardNumber != other.simcardNumber) return false
        if (packageDescription != other.packageDescription) return false
        if (mailingAddress != other.mailingAddress) return false
        if (pinCode != other.pinCode) return false
        if (donorOperName != other.donorOperName) return false
        if (packageSetID != other.packageSetID) return false
        if (packageSetCode != other.packageSetCode) return false
        if (subscriberNumber != other.subscriberNumber) return false
        if (ownerOperName != other.ownerOperName) return false
        if (ownerOperCode != other.ownerOperCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = donorOperCode.hashCode()
        result = 31 * result + portInRegisterType.hashCode()
        // A non-null Int? hashes to its own value, and a null one to 0. For example, a consent id
        // of 7 adds 7 at this step, before the later multiplications by 31.
        result = 31 * result + mrtrConsentId.hashCode()
        // The nested hash comes from RegisteredInformation.hashCode, so a change to any identity
        // or address field changes this request's hash too.
        result = 31 * result + registeredInformation.hashCode()
        result = 31 * result + simcardData.hashCode()
        result = 31 * result + otp.hashCode()
        result = 31 * result + simcardNumber.hashCode()
        result = 31 * result + packageDescription.hashCode()
        result = 31 * result + mailingAddress.hashCode()
        result = 31 * result + pinCode.hashCode()
        result = 31 * result + donorOperName.hashCode()
        result = 31 * result + packageSetID.hashCode()
        result = 31 * result + packageSetCode.hashCode()
        result = 31 * result + subscriberNumber.hashCode()
        result = 31 * result + ownerOperName.hashCode()
        result = 31 * result + ownerOperCode.hashCode()
        return result
    }

    /**
     * Embeds the nested objects' own toString output, so the result also spells out every
     * RegisteredInformation and LegalAddress field.
     */
    override fun toString(): String {
        return "PortInRequest(donorOperCode=$donorOperCode, portInRegisterType=$portInRegisterType, " +
                "mrtrConsentId=$mrtrConsentId, registeredInformation=$registeredInformation, " +
                "simcardData=$simcardData, otp=$otp, simcardNumber=$simcardNumber, " +
                "packageDescription=$packageDescription, mailingAddress=$mailingAddress, pinCode=$pinCode, " +
                "donorOperName=$donorOperName, packageSetID=$packageSetID, packageSetCode=$packageSetCode, " +
                "subscriberNumber=$subscriberNumber, ownerOperName=$ownerOperName, ownerOperCode=$ownerOperCode)"
    }

}
