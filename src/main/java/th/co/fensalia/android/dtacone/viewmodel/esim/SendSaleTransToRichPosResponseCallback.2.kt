package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.esim.SendSaleTransToRichPOSResponse

class SendSaleTransToRichPosResponseCallback(private val redirectToActivate: Boolean, private val model: ESimViewModel) : (SendSaleTransToRichPOSResponse?) -> Unit {
    /**
     * The result is never read, so a null result behaves the same. A null registerRequest or
     * subscriber falls through to activatePrepaid.
     */
    override fun invoke(result: SendSaleTransToRichPOSResponse?) {
        if (redirectToActivate) {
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
