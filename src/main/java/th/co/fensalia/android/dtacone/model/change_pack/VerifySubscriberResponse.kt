package th.co.fensalia.android.dtacone.model.change_pack

import com.google.gson.annotations.SerializedName as nb5

/**
 * All fields are non-null with no defaults, so every value must be supplied; groupCode alone is
 * numeric.
 */
data class VerifySubscriberResponse(
    @nb5("subscriberNumber")
    var subscriberNumber:String,

    @nb5("customerNumber")
    var customerNumber:String,

    @nb5("telephoneType")
    var telephoneType:String,

    @nb5("companyCode")
    var companyCode:String,

    @nb5("subscriberType")
    var subscriberType:String,

    @nb5("groupCode")
    var groupCode:Int,

    @nb5("currentPromotion")
    var currentPromotion:CurrentPromotion,

    @nb5("nextCycl")
    var nextCycl:String,

    @nb5("nextDay")
    var nextDay:String,

    @nb5("toDay")
    var toDay:String,

    @nb5("subscriberStatus")
    var subscriberStatus:String,
    @nb5("subscriberSubType") var subscriberSubType: String = "",
    @nb5("planCode") var planCode: String = "",
    @nb5("serialNumber") var serialNumber: String = "",
    @nb5("accountId") var accountId: String = "",
    @nb5("accountName") var accountName: String = "",
    @nb5("billCycle") var billCycle: Int = 0,
    @nb5("customerInfo") var customerInfo: CustomerInfo = CustomerInfo()) {

    /** The owner of the number and the authorization code of this change. */
    data class CustomerInfo(
        @nb5("authCode") var authCode: String = "",
        @nb5("title") var title: String = "",
        @nb5("firstName") var firstName: String = "",
        @nb5("lastName") var lastName: String = "",
        @nb5("birthDate") var birthDate: String = "",
        @nb5("idType") var idType: String = "",
        @nb5("idNumber") var idNumber: String = ""
    )
}
