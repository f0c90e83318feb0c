/*
 * Gson model of the registration reply, whose transaction id is also reachable under alias names.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.response

import com.google.gson.annotations.SerializedName

data class MrtrPrepaidRegisterResponse(
        @SerializedName("rtrTransactionId")
        var rtrTransactionId: String? = null,

        @SerializedName("status")
        val status: String? = null,

        @SerializedName("isActivateFlag")
        val isActivateFlag: Boolean? = false
) {
    /**
     * registerId, orderId and orderNo all read rtrTransactionId, so setting orderNo changes every
     * alias.
     */
    val registerId: String? get() = rtrTransactionId
    val orderId: String? get() = rtrTransactionId
    var orderNo: String?
        get() = rtrTransactionId
        set(value) { rtrTransactionId = value }
}
