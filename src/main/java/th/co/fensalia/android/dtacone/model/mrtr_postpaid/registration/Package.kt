/*
 * Describes the package in a registration request. Code, name, description and switchOnReasonCode
 * are required, and the other six are optional.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName

/**
 * JvmOverloads gives Java callers constructors that leave out the trailing defaulted parameters.
 * The omitted ones then take their defaults: empty strings for campaignID, offerPOID and
 * requesterLocation, and null for data, wifi and storage.
 */
data class Package @JvmOverloads constructor(
    @SerializedName("code")var code: String,
    @SerializedName("name")var name: String,
    @SerializedName("description")var description: String,
    @SerializedName("switchOnReasonCode")var switchOnReasonCode: String,
    @SerializedName("campaignID")var campaignID: String? = "",
    @SerializedName("offerPOID")var offerPOID: String? = "",
    @SerializedName("requesterLocation")var requesterLocation: String? = "",
    // the allowances the pre-to-post submit sends with the package, when the offer gives them
    @SerializedName("data")var data: String? = null,
    @SerializedName("wifi")var wifi: String? = null,
    @SerializedName("storage")var storage: String? = null
)
