package th.co.fensalia.android.dtacone.model.postpaid.save_postpaid

import com.google.gson.annotations.SerializedName

/** The scanned SIM and the number it carries. */
data class SaveSimCard(
    @SerializedName("simCardNumber") val simCardNo: String?,
    @SerializedName("subscriberNumber") val msisdn: String?,
    @SerializedName("companyCode") val coreCode: String?,
    @SerializedName("currentNiceNumFlag") val currentNiceNumFlag: Any?
)
