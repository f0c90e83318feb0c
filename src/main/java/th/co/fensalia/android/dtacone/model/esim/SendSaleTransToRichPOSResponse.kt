package th.co.fensalia.android.dtacone.model.esim

import unnamed.nb5

/**
 * A nullable Boolean has three states: true, false, or null.
 */
data class SendSaleTransToRichPOSResponse(
    @nb5("result")
    val result: Boolean? = null
)
