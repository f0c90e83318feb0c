/*
 * Request body whose five nullable string fields are serialized under the given JSON keys.
 */
package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName

data class SIMSKURequest(

    @field:SerializedName("featureCode")
    val featureCode: String? = null,

    @field:SerializedName("subFeature")
    val subFeature: String? = null,

    @field:SerializedName("userLan")
    val userLan: String? = null,

    @field:SerializedName("userFormatType")
    val userFormatType: String? = null,

    @field:SerializedName("userCode")
    val userCode: String? = null
)
