/*
 * Gathers the fields sent to cut a SIM from stock: the retailer and user, the customer's name and
 * ID, the product line with its discount, the payments, receipt details and whether to print a
 * receipt. Gson turns it into JSON, writing each field under the key in its SerializedName
 * annotation.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request

import com.google.gson.annotations.SerializedName

/**
 * Several fields share names with a stock check. simCardNumber, userLan, locationCode, priceLevel,
 * userCode and eSIMFlag appear in CheckSimStockRequest. productCode, orderID, productQty,
 * productName, productPrice and lineAmount appear in CheckSimStockResponse, but price and line
 * amount are Double here and Int there, so an Int of 150 is held as 150.0. Discount and
 * PaymentItem are the types from this package, not the response ones. payment is a nullable list
 * whose items may also be null. Only eSIMFlag is non-null, defaulting to false.
 */
data class CutSimStockRequest(
    @SerializedName("rtrCode")
    val rtrCode: String?                    =null,
    @SerializedName("lastName")
    val lastName: String?                   =null,
    @SerializedName("simCardNumber")
    val simCardNumber: String?              =null,
    @SerializedName("channel")
    val channel: String?                    =null,
    @SerializedName("discount")
    val discount: Discount?                 =null,
    @SerializedName("source")
    val source: String?                     =null,
    @SerializedName("priceLevel")
    val priceLevel: String?                 =null,
    @SerializedName("title")
    val title: String?                      =null,
    @SerializedName("idNumber")
    val idNumber: String?                   =null,
    @SerializedName("productName")
    val productName: String?                =null,
    @SerializedName("userCode")
    val userCode: String?                   =null,
    @SerializedName("userTeam")
    val userTeam: String?                   =null,
    @SerializedName("retailerName")
    val retailerName: String?               =null,
    @SerializedName("subChannel")
    val subChannel: String?                 =null,
    @SerializedName("subscriberNumber")
    val subscriberNumber: String?           =null,
    @SerializedName("payment")
    val payment: List<PaymentItem?>?        =null,
    @SerializedName("orderID")
    val orderID: Int?                       =null,
    @SerializedName("customerNumber")
    val customerNumber: String?             =null,
    @SerializedName("isPrintReceipt")
    val isPrintReceipt: Boolean?            =null,
    @SerializedName("retailerNumber")
    val retailerNumber: String?             =null,
    @SerializedName("userName")
    val userName: String?                   =null,
    @SerializedName("lineAmount")
    val lineAmount: Double?                 =null,
    @SerializedName("firstName")
    val firstName: String?                  =null,
    @SerializedName("productCode")
    val productCode: String?                =null,
    @SerializedName("userLan")
    val userLan: String?                    =null,
    @SerializedName("receiptInfo")
    val receiptInfo: ReceiptInfo?           =null,
    @SerializedName("productQty")
    val productQty: Int?                    =null,
    @SerializedName("locationCode")
    val locationCode: String?               =null,
    @SerializedName("productPrice")
    val productPrice: Double?               =null,
    @SerializedName("eSIMFlag")
    val eSIMFlag: Boolean=false
)
