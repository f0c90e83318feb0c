package th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.response

import com.google.gson.annotations.SerializedName as nb5

/**
 * isActivateFlag defaults to false, not null. rtrTransactionId stays mutable.
 */
data class MrtrPrepaidRegisterResponse(
        @nb5("rtrTransactionId")
        var rtrTransactionId: String? = null,

        @nb5("status")
        val status: String? = null,

        @nb5("isActivateFlag")
        val isActivateFlag: Boolean? = false
) {
    val registerId: String? get() = rtrTransactionId
    val orderId: String? get() = rtrTransactionId
    var orderNo: String?
        get() = rtrTransactionId
        set(value) { rtrTransactionId = value }
}
