/*
 * Sends prepaid analytics events to Mixpanel. Each event combines the caller's arguments with
 * channel and retailer fields from the stored token and the session id from the temporary cache.
 * The attached view is stored but trackEvent does not read it.
 */
package unnamed

import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject
import unnamed.RtrRx2Repository as TokenRepository

import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidTracker

class PrepaidMixpanelTrackerPresenter(
    private val mixpanel: MixpanelAPI,
    private val repository: TokenRepository,
    private val temporaryCache: TemporaryCache,
    private val jsonObject: JSONObject
) : BasePresenter() {
    private var view: View2? = null

    interface View2 : MvpView

    fun attachView(baseView: MvpView?) {
        // The cast throws when baseView is null or does not implement View2.
        view = baseView as View2
    }

    fun trackEvent(action: String,
                   label: String? = "",
                   subject: String? = "",
                   detail: String? = "",
                   detailType: Int? = null,
                   source: String? = null,
                   campaignId: String? = null
    ) {
        // The token is read again on every call, so events reflect the current login.
        val token: TokenCollection = repository.getTokenCollection()

        // The arguments shift by one place: action becomes category, label becomes action and
        // subject becomes label.
        val tracker = PrepaidTracker(
            category = action,
            action = label,
            label = subject,
            page = "App",
            channel = token.channel,
            rtrCode = token.rtrCode,
            subChannel = token.subChannel,
            sid = temporaryCache.sid,
            retailerType = token.retailerType,
            detail = detail,
            detailType = detailType
        )

        // Every event uses the name "Registration"; the caller's action appears only as category.
        // How the ID was read and the campaign, when the screen gives them, ride along.
        val properties = tracker.toJson(jsonObject)
        // Null source or campaign values are left out of the properties rather than sent as nulls.
        source?.let { properties.put("Source", it) }
        campaignId?.let { properties.put("Campaign ID", it) }
        mixpanel.track("Registration", properties)
    }
}
