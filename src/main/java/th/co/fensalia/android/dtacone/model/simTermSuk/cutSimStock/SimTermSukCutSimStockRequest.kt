package th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock

import th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock.DiscountItem
import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field defaults to null, so a request can be built with named arguments for only the values
 * at hand. eSIMFlag is the one non-null field and is false unless set. orderID is an Int, unlike
 * the other identifiers, which are strings. Being a data class, copy can change a few fields on an
 * existing request.
 */
data class SimTermSukCutSimStockRequest(

    @nb5("rtrCode")
    val rtrCode: String? = null,

    @nb5("lastName")
    val lastName: String? = null,

    @nb5("simCardNumber")
    val simCardNumber: String? = null,

    @nb5("channel")
    val channel: String? = null,

    @nb5("discount")
    val discount: List<DiscountItem>? = null,

    @nb5("source")
    val source: String? = null,

    @nb5("priceLevel")
    val priceLevel: String? = null,

    @nb5("title")
    val title: String? = null,

    @nb5("idNumber")
    val idNumber: String? = null,

    @nb5("productName")
    val productName: String? = null,

    @nb5("userCode")
    val userCode: String? = null,

    @nb5("userTeam")
    val userTeam: String? = null,

    @nb5("retailerName")
    val retailerName: String? = null,

    @nb5("subChannel")
    val subChannel: String? = null,

    @nb5("subscriberNumber")
    val subscriberNumber: String? = null,

    @nb5("payment")
    val payment: List<PaymentItemCutSim>? = null,

    @nb5("orderID")
    val orderID: Int? = null,

    @nb5("customerNumber")
    val customerNumber: String? = null,

    @nb5("isPrintReceipt")
    val isPrintReceipt: Boolean? = null,

    @nb5("retailerNumber")
    val retailerNumber: String? = null,

    @nb5("userName")
    val userName: String? = null,

    @nb5("lineAmount")
    val lineAmount: Double? = null,

    @nb5("firstName")
    val firstName: String? = null,

    @nb5("productCode")
    val productCode: String? = null,

    @nb5("userLan")
    val userLan: String? = null,

    @nb5("receiptInfo")
    val receiptInfo: ReceiptInfo? = null,

    @nb5("productQty")
    val productQty: Int? = null,

    @nb5("locationCode")
    val locationCode: String? = null,

    @nb5("productPrice")
    val productPrice: Double? = null,

    @nb5("eSIMFlag")
    val eSIMFlag: Boolean = false
)
