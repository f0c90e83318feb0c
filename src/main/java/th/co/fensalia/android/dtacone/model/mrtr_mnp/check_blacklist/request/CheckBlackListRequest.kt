/*
 * Gson request body for a blacklist check, naming the ID type and number plus the logged-in user's
 * name and code; every field is nullable and defaults to null.
 */
package th.co.fensalia.android.dtacone.model.mrtr_mnp.check_blacklist.request

import com.google.gson.annotations.SerializedName

data class CheckBlackListRequest(

    @field:SerializedName("idType")
    val idType: String? = null,

    @field:SerializedName("userFormatType")
    val userFormatType: String? = null,

    @field:SerializedName("telephoneType")
    val telephoneType: String? = null,

    @field:SerializedName("idNumber")
    val idNumber: String? = null,

    @field:SerializedName("userNameLogin")
    val userNameLogin: String? = null,

    @field:SerializedName("userCode")
    val userCode: String? = null
)
