/*
 * Describes the subscriber record returned by the verify step, mapped from JSON by Gson through
 * the SerializedName keys: numbers, type and status codes, group code, the current promotion,
 * cycle and day strings, and a nested CustomerInfo holding the owner's identity and authorization
 * code. Values are held as given; nothing here parses or checks them.
 */
package th.co.fensalia.android.dtacone.model.change_pack

import com.google.gson.annotations.SerializedName

/**
 * The first eleven properties have no default, so Kotlin callers must pass each one; the last
 * eight default to empty strings, zero or an empty CustomerInfo, so callers may leave them out.
 * Every property is var, so holders can change values after parsing.
 */
data class VerifySubscriberResponse(
    @SerializedName("subscriberNumber")
    var subscriberNumber:String,

    @SerializedName("customerNumber")
    var customerNumber:String,

    @SerializedName("telephoneType")
    var telephoneType:String,

    @SerializedName("companyCode")
    var companyCode:String,

    @SerializedName("subscriberType")
    var subscriberType:String,

    @SerializedName("groupCode")
    var groupCode:Int,

    @SerializedName("currentPromotion")
    var currentPromotion:CurrentPromotion,

    @SerializedName("nextCycl")
    var nextCycl:String,

    @SerializedName("nextDay")
    var nextDay:String,

    @SerializedName("toDay")
    var toDay:String,

    @SerializedName("subscriberStatus")
    var subscriberStatus:String,
    @SerializedName("subscriberSubType") var subscriberSubType: String = "",
    @SerializedName("planCode") var planCode: String = "",
    @SerializedName("serialNumber") var serialNumber: String = "",
    @SerializedName("accountId") var accountId: String = "",
    @SerializedName("accountName") var accountName: String = "",
    @SerializedName("billCycle") var billCycle: Int = 0,
    @SerializedName("customerInfo") var customerInfo: CustomerInfo = CustomerInfo()) {

    /** The owner of the number and the authorization code of this change. */
    data class CustomerInfo(
        @SerializedName("authCode") var authCode: String = "",
        @SerializedName("title") var title: String = "",
        @SerializedName("firstName") var firstName: String = "",
        @SerializedName("lastName") var lastName: String = "",
        @SerializedName("birthDate") var birthDate: String = "",
        @SerializedName("idType") var idType: String = "",
        @SerializedName("idNumber") var idNumber: String = ""
    )
}
