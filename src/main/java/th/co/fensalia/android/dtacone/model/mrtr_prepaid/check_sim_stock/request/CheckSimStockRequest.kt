/*
 * Carries the query fields sent to check stock for one SIM card, which Gson writes as JSON under
 * the keys named in each SerializedName annotation.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request

import com.google.gson.annotations.SerializedName

/**
 * Every field but eSIMFlag may be null; eSIMFlag is a non-null Boolean that defaults to false, so
 * it always has a value.
 */
data class CheckSimStockRequest(
    @SerializedName("simCardNumber")
    val simCardNumber: String?      =null,
    @SerializedName("userLan")
    val userLan: String?            =null,
    @SerializedName("locationCode")
    val locationCode: String?       =null,
    @SerializedName("priceLevel")
    val priceLevel: String?         =null,
    @SerializedName("userCode")
    val userCode: String?           =null,
    @SerializedName("eSIMFlag")
    val eSIMFlag: Boolean=false

)
