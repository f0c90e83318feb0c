/*
 * On a failed send of the sale transaction, follows the same branches as the response callback's
 * normal mode, so a failure still leads to activation or SUCCESS.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.StatusResource

class SendSaleTransToRichPosStatusCallback(private val redirectToActivate: Boolean, private val model: ESimViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (redirectToActivate) {
            // A null register request, subscriber or sim type leads to activatePrepaid.
            if (model.registerRequest?.subscriber?.simType == "PUSH_MODE") {
                model.activatePushMode()
            } else {
                model.activatePrepaid()
            }
        } else {
            model.status.value = StatusResource.SUCCESS
        }
    }
}
