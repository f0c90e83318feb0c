package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName as nb5

/**
 * Not Parcelable. Every field is optional and defaults to null.
 */
data class SIMSKURequest(

    @field:nb5("featureCode")
    val featureCode: String? = null,

    @field:nb5("subFeature")
    val subFeature: String? = null,

    @field:nb5("userLan")
    val userLan: String? = null,

    @field:nb5("userFormatType")
    val userFormatType: String? = null,

    @field:nb5("userCode")
    val userCode: String? = null
)
