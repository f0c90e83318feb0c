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
    var subscriberStatus:String)
