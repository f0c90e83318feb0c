package th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response

import com.google.gson.annotations.SerializedName as nb5

/**
 * Both fields default to null; callers must handle either being absent.
 */
data class CutSimStockResponse(
    @nb5("orderNumber"   ) val orderNumber   : String? = null,
    @nb5("orderID"       ) val orderID       : String? = null,
    // the stock card of the multi-SIM success screen: HiPi numbers, special-price SIMs and assigned numbers of the cut
    @nb5("hipiNo"        ) val hipiNo        : Int? = null,
    @nb5("specialPrice"  ) val specialPrice  : Int? = null,
    @nb5("assignment"    ) val assignment    : Int? = null
) {
    val saleNumber: String? get() = orderNumber
    val documentNumber: String? get() = orderNumber
    val transactionId: String? get() = orderID
    val referenceNo: String? get() = orderNumber
}
