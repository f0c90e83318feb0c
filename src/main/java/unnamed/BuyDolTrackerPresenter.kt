/*
 * Sends a Mixpanel "Buying" event for a DOL purchase step, after identifying both the tracking and
 * people profiles by the RTR code from the repository's token collection. The payload combines the
 * price's amount, fee and total with the caller's action, screen, lifestyle and reason, a category
 * read from the temporary cache, and the token channel. When the action is "Complete", a people
 * charge is also recorded.
 */
package unnamed

import org.json.JSONObject
import th.co.fensalia.android.dtacone.model.buy_dol.dol_price.BuyDolPrice
import th.co.fensalia.android.dtacone.model.mixpanel.buy_dol.BuyDolTracker
import com.mixpanel.android.mpmetrics.MixpanelAPI

class BuyDolTrackerPresenter(
    private val mixpanel: MixpanelAPI,
    private val repository: RtrRepository,
    private val temporaryCache: TemporaryCache,
    private val jsonObject: JSONObject
) : BasePresenter() {
  private var view: BuyDolTrackerView? = null

  fun attachView(view: MvpView?) {
    // The cast has a non-null target type, so passing null or any MvpView that is not a
    // BuyDolTrackerView throws here.
    this.view = view as BuyDolTrackerView
  }

  interface BuyDolTrackerView : MvpView

  fun trackPurchase(
      buyDolPrice: BuyDolPrice,
      action: String,
      screen: String? = null,
      lifeStyle: String? = null,
      reason: String? = null,
  ) {
    val tokenCollection = repository.getTokenCollection()
    // Identifying before tracking ties the event that follows to this RTR code.
    mixpanel.identify(tokenCollection.rtrCode)
    mixpanel.getPeople().identify(tokenCollection.rtrCode)
    val track =
        BuyDolTracker(
            eventName = "Buy DOL",
            amount = buyDolPrice.amount,
            fee = buyDolPrice.fee,
            total = buyDolPrice.total,
            action = action,
            screen = screen,
            lifestyle = lifeStyle,
            category = temporaryCache.getCachedValue(),
            type = "App",
            position = tokenCollection.channel,
            rtrcode = tokenCollection.rtrCode,
            reason = reason)
    // The match is exact and case-sensitive, so only "Complete" records revenue; an amount of 100
    // becomes a charge of 100.0.
    if (action == "Complete") {
      mixpanel.getPeople().trackCharge(buyDolPrice.amount.toDouble(), null)
    }
    mixpanel.track("Buying", track.toJson(jsonObject))
  }
}
