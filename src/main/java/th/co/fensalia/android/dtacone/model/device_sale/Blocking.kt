/*
 * Mutable Gson model of one blocking entry carrying English and Thai descriptions; every field is
 * required except total, an Int that defaults to 0, and the lowercase key transactiontype matches
 * its property name.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class Blocking(
    @SerializedName("codeSequence") var codeSequence: String,
    @SerializedName("createDateTime") var createDateTime: String,
    @SerializedName("descriptionEnglish") var descriptionEnglish: String,
    @SerializedName("descriptionThai") var descriptionThai: String,
    @SerializedName("total") var total: Int = 0,
    @SerializedName("transactiontype") var transactiontype: String,
    @SerializedName("userType") var userType: String
)
