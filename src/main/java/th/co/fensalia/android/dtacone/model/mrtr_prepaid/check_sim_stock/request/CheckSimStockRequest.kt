package th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Every field may stay null except eSIMFlag, which falls back to false when not set.
 */
data class CheckSimStockRequest(
    @FieldName("simCardNumber")
    val simCardNumber: String?      =null,
    @FieldName("userLan")
    val userLan: String?            =null,
    @FieldName("locationCode")
    val locationCode: String?       =null,
    @FieldName("priceLevel")
    val priceLevel: String?         =null,
    @FieldName("userCode")
    val userCode: String?           =null,
    @FieldName("eSIMFlag")
    val eSIMFlag: Boolean=false

)
