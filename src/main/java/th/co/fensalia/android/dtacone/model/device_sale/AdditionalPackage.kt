/*
 * Mutable Gson model of one additional package record with sixteen String properties; dates and
 * flags stay raw strings, and the class itself does no parsing or checking of them.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so Kotlin code must supply all sixteen values; each JSON key matches
 * its property name exactly, including the capitalisation of sPKDSequence and offerID.
 */
data class AdditionalPackage(
    @SerializedName("code") var code: String,
    @SerializedName("createBy") var createBy: String,
    @SerializedName("createDateTime") var createDateTime: String,
    @SerializedName("description") var description: String,
    @SerializedName("endDateTime") var endDateTime: String,
    @SerializedName("expireFlag") var expireFlag: String,
    @SerializedName("externalRecurring") var externalRecurring: String,
    @SerializedName("lastChangeBy") var lastChangeBy: String,
    @SerializedName("lastChangeDateTime") var lastChangeDateTime: String,
    @SerializedName("offerID") var offerID: String,
    @SerializedName("sPKDSequence") var sPKDSequence: String,
    @SerializedName("sequenceReference") var sequenceReference: String,
    @SerializedName("specificExpireFlag") var specificExpireFlag: String,
    @SerializedName("startDateTime") var startDateTime: String,
    @SerializedName("thaiDescription") var thaiDescription: String,
    @SerializedName("type") var type: String
)
