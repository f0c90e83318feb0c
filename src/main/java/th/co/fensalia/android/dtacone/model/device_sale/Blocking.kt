package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as nb5

/**
 * total is the only field with a default, 0, and it sits mid-list. Fields after it must be passed
 * by name when it is omitted.
 */
data class Blocking(
    @nb5("codeSequence") var codeSequence: String,
    @nb5("createDateTime") var createDateTime: String,
    @nb5("descriptionEnglish") var descriptionEnglish: String,
    @nb5("descriptionThai") var descriptionThai: String,
    @nb5("total") var total: Int = 0,
    @nb5("transactiontype") var transactiontype: String,
    @nb5("userType") var userType: String
)
