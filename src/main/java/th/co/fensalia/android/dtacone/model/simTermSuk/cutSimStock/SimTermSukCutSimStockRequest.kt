/*
 * Holds the fields of one request body for Gson to serialize under the @SerializedName keys,
 * covering customer and retailer details, product, price, discount, payment and receipt data;
 * because the keys are fixed by the annotations, renaming a property leaves the JSON unchanged.
 */
package th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock

import th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock.DiscountItem
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so callers set only what they need. Each nullable field defaults
 * to null, which a default Gson instance leaves out of the JSON, while eSIMFlag is non-null and
 * defaults to false, so it is always sent. Number types are mixed: orderID and productQty are Int,
 * lineAmount and productPrice are Double.
 */
data class SimTermSukCutSimStockRequest(

    @SerializedName("rtrCode")
    val rtrCode: String? = null,

    @SerializedName("lastName")
    val lastName: String? = null,

    @SerializedName("simCardNumber")
    val simCardNumber: String? = null,

    @SerializedName("channel")
    val channel: String? = null,

    @SerializedName("discount")
    val discount: List<DiscountItem>? = null,

    @SerializedName("source")
    val source: String? = null,

    @SerializedName("priceLevel")
    val priceLevel: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("idNumber")
    val idNumber: String? = null,

    @SerializedName("productName")
    val productName: String? = null,

    @SerializedName("userCode")
    val userCode: String? = null,

    @SerializedName("userTeam")
    val userTeam: String? = null,

    @SerializedName("retailerName")
    val retailerName: String? = null,

    @SerializedName("subChannel")
    val subChannel: String? = null,

    @SerializedName("subscriberNumber")
    val subscriberNumber: String? = null,

    @SerializedName("payment")
    val payment: List<PaymentItemCutSim>? = null,

    @SerializedName("orderID")
    val orderID: Int? = null,

    @SerializedName("customerNumber")
    val customerNumber: String? = null,

    @SerializedName("isPrintReceipt")
    val isPrintReceipt: Boolean? = null,

    @SerializedName("retailerNumber")
    val retailerNumber: String? = null,

    @SerializedName("userName")
    val userName: String? = null,

    @SerializedName("lineAmount")
    val lineAmount: Double? = null,

    @SerializedName("firstName")
    val firstName: String? = null,

    @SerializedName("productCode")
    val productCode: String? = null,

    @SerializedName("userLan")
    val userLan: String? = null,

    @SerializedName("receiptInfo")
    val receiptInfo: ReceiptInfo? = null,

    @SerializedName("productQty")
    val productQty: Int? = null,

    @SerializedName("locationCode")
    val locationCode: String? = null,

    @SerializedName("productPrice")
    val productPrice: Double? = null,

    @SerializedName("eSIMFlag")
    val eSIMFlag: Boolean = false
)
