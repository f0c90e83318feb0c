/*
 * ResponseBody callback bound to one Offer. On invoke it builds the same selling-type message as
 * the Throwable variant, for example "Call BuyOfferXFail Success" when sellingType is X, and
 * leaves the body it receives unread.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import okhttp3.ResponseBody
import th.co.fensalia.android.dtacone.model.customerenquiry.Offer
import kotlin.jvm.functions.Function1

internal class InfoAnalyticViewModelCallApiBuyOfferFail2(private val offer: Offer) : Function1<ResponseBody,
    Unit> {
  override fun invoke(body: ResponseBody) {
    val message = "Call BuyOffer${offer.sellingType}Fail Success"
  }
}
