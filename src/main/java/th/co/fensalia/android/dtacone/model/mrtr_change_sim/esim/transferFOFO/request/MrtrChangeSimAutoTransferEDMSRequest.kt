/*
 * Gson request body naming a SIM card number together with user and retailer details; all fields
 * default to null.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.esim.transferFOFO.request

import com.google.gson.annotations.SerializedName

data class MrtrChangeSimAutoTransferEDMSRequest(
    @SerializedName("simCardNumber")
    val simCardNumber: String? = null,
    @SerializedName("userLan")
    val userLAN: String? = null,
    @SerializedName("userFormatType")
    val userFormatType: String? = null,
    @SerializedName("retailerCode")
    val retailerCode: String? = null,
    @SerializedName("userCode")
    val userCode: String? = null,
    @SerializedName("subFeature")
    val subFeature: String? = null
)
