package th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Repeats the check request's simCardNumber, userLan, locationCode, priceLevel, userCode and
 * eSIMFlag, and the check response's order and product fields, but productPrice and lineAmount are
 * Double here, not Int. discount is the Discount of this package, not the response type, so the
 * check response's discount must be mapped field by field. payment may hold null items. Only
 * eSIMFlag is non-null; it defaults to false.
 */
data class CutSimStockRequest(
    @FieldName("rtrCode")
    val rtrCode: String?                    =null,
    @FieldName("lastName")
    val lastName: String?                   =null,
    @FieldName("simCardNumber")
    val simCardNumber: String?              =null,
    @FieldName("channel")
    val channel: String?                    =null,
    @FieldName("discount")
    val discount: Discount?                 =null,
    @FieldName("source")
    val source: String?                     =null,
    @FieldName("priceLevel")
    val priceLevel: String?                 =null,
    @FieldName("title")
    val title: String?                      =null,
    @FieldName("idNumber")
    val idNumber: String?                   =null,
    @FieldName("productName")
    val productName: String?                =null,
    @FieldName("userCode")
    val userCode: String?                   =null,
    @FieldName("userTeam")
    val userTeam: String?                   =null,
    @FieldName("retailerName")
    val retailerName: String?               =null,
    @FieldName("subChannel")
    val subChannel: String?                 =null,
    @FieldName("subscriberNumber")
    val subscriberNumber: String?           =null,
    @FieldName("payment")
    val payment: List<PaymentItem?>?        =null,
    @FieldName("orderID")
    val orderID: Int?                       =null,
    @FieldName("customerNumber")
    val customerNumber: String?             =null,
    @FieldName("isPrintReceipt")
    val isPrintReceipt: Boolean?            =null,
    @FieldName("retailerNumber")
    val retailerNumber: String?             =null,
    @FieldName("userName")
    val userName: String?                   =null,
    @FieldName("lineAmount")
    val lineAmount: Double?                 =null,
    @FieldName("firstName")
    val firstName: String?                  =null,
    @FieldName("productCode")
    val productCode: String?                =null,
    @FieldName("userLan")
    val userLan: String?                    =null,
    @FieldName("receiptInfo")
    val receiptInfo: ReceiptInfo?           =null,
    @FieldName("productQty")
    val productQty: Int?                    =null,
    @FieldName("locationCode")
    val locationCode: String?               =null,
    @FieldName("productPrice")
    val productPrice: Double?               =null,
    @FieldName("eSIMFlag")
    val eSIMFlag: Boolean=false
)
