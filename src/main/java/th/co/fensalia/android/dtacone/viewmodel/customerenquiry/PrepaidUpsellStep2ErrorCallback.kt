/*
 * Reports a failed step-two prepaid upsell purchase to the view model as a buy-offer failure for
 * the offer this callback was built with, after logging the throwable.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import th.co.fensalia.android.dtacone.model.customerenquiry.Offer
import unnamed.ErrorService

class PrepaidUpsellStep2ErrorCallback(
        private val model: InfoAnalyticViewModel,
        private val offer: Offer
) : ErrorService.Callback {

    /**
     * Returns false only for code 401, so that code is declined here and every other code reaches
     * onError.
     */
    override fun shouldHandle(code: Int): Boolean {
        return code != 401
    }

    override fun onError(e: Throwable) {
        model.errorService.logError(e)
        val errCode = model.errorService.getErrorCode(e)
        val errMsg = model.errorService.getSystemMessage(e)
        model.callApiBuyOfferFail(
            offer = offer,
            errCode = errCode,
            errMsg = errMsg
        )
    }

}
