/*
 * Runs after a sale transaction is sent to RichPOS. In complete-only mode it posts an error
 * Resource "onComplete" to navigateNextForValidate. Otherwise it either starts activation,
 * choosing push mode or prepaid by the register request's sim type, or reports SUCCESS.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.esim.SendSaleTransToRichPOSResponse

class SendSaleTransToRichPosResponseCallback(private val redirectToActivate: Boolean, private val model: ESimViewModel) : (SendSaleTransToRichPOSResponse?) -> Unit {
    /** Set by the one-argument form, which only posts "onComplete" to the in-progress steps. */
    private var completeOnly = false

    /**
     * Delegates with redirectToActivate false, then sets completeOnly, which invoke checks before
     * anything else.
     */
    constructor(model: ESimViewModel) : this(false, model) {
        completeOnly = true
    }

    override fun invoke(result: SendSaleTransToRichPOSResponse?) {
        if (completeOnly) {
            model.navigateNextForValidate().postValue(Resource.error("onComplete"))
            return
        }
        if (redirectToActivate) {
            // A null register request, subscriber or sim type falls through to activatePrepaid.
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
