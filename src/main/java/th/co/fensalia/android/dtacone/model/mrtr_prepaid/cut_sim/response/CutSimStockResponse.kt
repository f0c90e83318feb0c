package th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null; callers must handle either being absent.
 */
data class CutSimStockResponse(
    @SerializedName("orderNumber"   ) val orderNumber   : String? = null,
    @SerializedName("orderID"       ) val orderID       : String? = null,
    // the stock card of the multi-SIM success screen: HiPi numbers, special-price SIMs and assigned numbers of the cut
    @SerializedName("hipiNo"        ) val hipiNo        : Int? = null,
    @SerializedName("specialPrice"  ) val specialPrice  : Int? = null,
    @SerializedName("assignment"    ) val assignment    : Int? = null
) {
    val saleNumber: String? get() = orderNumber
    val documentNumber: String? get() = orderNumber
    val transactionId: String? get() = orderID
    val referenceNo: String? get() = orderNumber
}
