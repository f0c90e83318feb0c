/*
 * Receives the subscriber verification reply through Gson, which fills the annotated fields by
 * reflection, and adds a local responseDateTime that never leaves or enters JSON. Equality,
 * hashing and toString read every lateinit field, so each must have been set, by JSON or by code,
 * before any of them is called.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

class DeviceSaleVerifySubrResponse {

    @SerializedName("currentDate")
    lateinit var currentDate: String

    @SerializedName("currentPromotion")
    lateinit var currentPromotion: CurrentPromotion

    @SerializedName("customerNumber")
    lateinit var customerNumber: String

    @SerializedName("customerProfile")
    lateinit var customerProfile: CustomerProfile

    /**
     * Gson has no element type here, so entries keep whatever generic form Gson gives untyped
     * values, and equality compares them element by element.
     */
    @SerializedName("nextCycle")
    lateinit var nextCycle: List<Any?>

    @SerializedName("subscriberNumber")
    lateinit var subscriberNumber: String

    @SerializedName("verifyStatus")
    var verifyStatus: String? = null
    @Transient
    var responseDateTime: String? = null

    /**
     * Reading an unset lateinit property throws UninitializedPropertyAccessException, so a reply
     * missing currentDate, currentPromotion, customerNumber, customerProfile, nextCycle or
     * subscriberNumber fails here instead of returning false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceSaleVerifySubrResponse) return false

        if (currentDate != other.currentDate) return false
        if (currentPromotion != other.currentPromotion) return false
        if (customerNumber != other.customerNumber) return false
        if (customerProfile != other.customerProfile) return false
        if (nextCycle != other.nextCycle) return false
        if (subscriberNumber != other.subscriberNumber) return false
        if (verifyStatus != other.verifyStatus) return false
        if (responseDateTime != other.responseDateTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currentDate.hashCode()
        result = 31 * result + currentPromotion.hashCode()
        result = 31 * result + customerNumber.hashCode()
        result = 31 * result + customerProfile.hashCode()
        result = 31 * result + nextCycle.hashCode()
        result = 31 * result + subscriberNumber.hashCode()
        result = 31 * result + (verifyStatus?.hashCode() ?: 0)
        result = 31 * result + (responseDateTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeviceSaleVerifySubrResponse(currentDate=$currentDate, currentPromotion=$currentPromotion, customerNumber=$customerNumber, customerProfile=$customerProfile, nextCycle=$nextCycle, subscriberNumber=$subscriberNumber, responseDateTime=$responseDateTime)"
    }
}
