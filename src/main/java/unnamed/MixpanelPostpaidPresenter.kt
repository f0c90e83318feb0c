package unnamed

import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidTracker

/**
 * Sends the postpaid registration steps to MixpanelAPI: each step's action with the number type,
 * face check state, package and capture type gathered so far in PostpaidMixpanelData, plus the
 * signed-in retailer's channel and codes.
 */
class MixpanelPostpaidPresenter(
    private val mixpanel: MixpanelAPI,
    private val repository: RtrRepository,
    private val temporaryCache: TemporaryCache,
    private val jsonObject: JSONObject
) : BasePresenter() {
    private var view: MvpView? = null

    /** The screens that report postpaid steps; the presenter calls nothing back on them. */
    interface View : MvpView
    interface View2 : MvpView
    interface MixpanelView : MvpView
    interface MixpanelPostpaidView : MvpView

    fun attachView(baseView: MvpView?) {
        view = baseView
    }

    fun trackEvent(action: String, data: PostpaidMixpanelData) {
        val token: TokenCollection = repository.getTokenCollection()
        val tracker = PostpaidTracker(
            action = action,
            numberType = data.numberType,
            faceRecognitionState = data.faceRecognitionState,
            system = "Android",
            channel = token.channel,
            rtrCode = token.rtrCode,
            subChannel = token.subChannel,
            retailerSubType = token.retailerSubType,
            usedLocation = token.locationName,
            retailerType = token.retailerType,
            portfolio = data.portfolio,
            packageName = data.packageName,
            packagePrice = data.packagePrice,
            idCaptureType = data.idCaptureType
        )
        mixpanel.identify(token.rtrCode)
        mixpanel.track("Postpaid Registration", tracker.fillProperties(jsonObject))
    }

    override fun dispose() {
        view = null
    }

    override fun onDestroy() {
        dispose()
    }
}
