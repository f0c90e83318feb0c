/*
 * Throwable callback bound to one Offer. On invoke it builds a local message that puts the offer's
 * selling type between "Call BuyOffer" and "Fail Success"; the throwable passed in is not part of
 * that text.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import th.co.fensalia.android.dtacone.model.customerenquiry.Offer
import kotlin.jvm.functions.Function1

internal class InfoAnalyticViewModelCallApiBuyOfferFail1(private val offer: Offer) : Function1<Throwable, Unit> {
  override fun invoke(it: Throwable) {
    val message = "Call BuyOffer${offer.sellingType}Fail Success"
  }
}
