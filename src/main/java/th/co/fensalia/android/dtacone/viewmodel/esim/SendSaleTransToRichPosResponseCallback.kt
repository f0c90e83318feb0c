/*
 * Ignores the response, which may be null, and passes Resource.error("onComplete") to the validate
 * navigation holder through l. This is the same value the matching error callback posts.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.esim.SendSaleTransToRichPOSResponse

class SendSaleTransToRichPosResponseCallback(private val model: ESimViewModel) : (SendSaleTransToRichPOSResponse?) -> Unit {
    override fun invoke(response: SendSaleTransToRichPOSResponse?) {
        // The response is never read, so success and a null response lead to the same result.
        model.navigateNextForValidate().l(Resource.error("onComplete"))
    }
}
