/*
 * Describes a save-additional request as a flat Gson-serialized record of user, channel, retailer,
 * subscriber and package fields, each under a JSON key equal to its property name.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

/**
 * All sixteen properties are mutable strings that default to empty, so an instance can be made
 * with no arguments and filled in step by step; unset fields serialize as empty strings instead of
 * being left out.
 */
data class SaveAdditionalRequest (
    @SerializedName("userFormatType")
	var userFormatType: String = "",
    @SerializedName("userCode")
	var userCode: String = "",
    @SerializedName("userLan")
	var userLan: String = "",
    @SerializedName("userName")
	var userName: String = "",
    @SerializedName("channel")
	var channel: String = "",
    @SerializedName("locationCode")
	var locationCode: String = "",
    @SerializedName("rtrName")
	var rtrName: String = "",
    @SerializedName("rtrCode")
	var rtrCode: String = "",
    @SerializedName("subChannel")
	var subChannel: String = "",
    @SerializedName("subscriberNumber")
	var subscriberNumber: String = "",
    @SerializedName("customerNumber")
	var customerNumber: String = "",
    @SerializedName("companyCode")
	var companyCode: String = "",
    @SerializedName("subscriberType")
	var subscriberType: String = "",
    @SerializedName("telephoneType")
	var telephoneType: String = "",
    @SerializedName("packageCode")
	var packageCode: String = "",
    @SerializedName("packageDescription")
	var packageDescription: String = ""
)
