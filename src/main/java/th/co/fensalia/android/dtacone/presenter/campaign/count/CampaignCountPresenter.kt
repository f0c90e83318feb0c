/*
 * Fetches the retailer's new-campaign and new-mission counts, stores them in app preferences and
 * then hands the response to the view. loadCount takes channel and rtrCode from the retailer held
 * by rtrRx2Repository, calls countCampaignOptIn, and writes the counts through savePrefs inside
 * flatMap before the same response moves downstream. The loading indicator is hidden when the
 * stream ends either way, and failures go through errorService, whose callback zeroes the stored
 * counts and shows a message. attachView must be called before loadCount, because view is a
 * lateinit that loadCount uses straight away.
 */
package th.co.fensalia.android.dtacone.presenter.campaign.count

import th.co.fensalia.android.dtacone.model.campaign.count.CampaignCountRequest
import th.co.fensalia.android.dtacone.model.campaign.count.CampaignCountResponse
import unnamed.AppConfig
import unnamed.BasePresenter
import unnamed.ErrorService
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.RtrRx2Repository
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

class CampaignCountPresenter(
        private val api: RetailerApi,
        private val threadService: ThreadService,
        val errorService: ErrorService,
        val pref: AppConfig,
        private val rtrRx2Repository: RtrRx2Repository
) : BasePresenter() {

    /**
     * Reading this before attachView has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var view: View
    /**
     * Created on first use; each request's disposable is added here.
     */
    val subscription: CompositeDisposable by lazy { CompositeDisposable() }

    fun attachView(view: MvpView?) {
        // The unchecked cast throws if the argument is null or does not implement View.
        this.view = view as View
    }

    fun loadCount() {
        var presenter = this
        view.showLoading()
        val rtrCode = rtrRx2Repository.retailer.rtrCode
        val channel = rtrRx2Repository.retailer.channel
        // CampaignCountRequest takes channel first and rtrCode second.
        subscription.add(api.countCampaignOptIn(CampaignCountRequest(channel, rtrCode))
                .flatMap { response ->
                    // Store the counts first, then pass the response on unchanged
                    Observable.fromCallable { savePrefs(response, presenter) }
                            .map { response }
                }
                .compose(threadService.applySchedulers())
                .doOnTerminate { hideLoading(presenter) }
                .subscribe({ response ->
                    showCount(presenter, response)
                }, { e ->
                    handleError(presenter, e)
                }))
    }

    private fun savePrefs(response: CampaignCountResponse, presenter: CampaignCountPresenter) {
        // Each count is written only when its field is non-null, so a missing field leaves the
        // value stored by an earlier load in place.
        response.totalNew?.let { presenter.pref.putInt("PREF_TOTAL_NEW", it.toInt()) }
        response.campaign?.newCampaignCount?.let { presenter.pref.putInt("PREF_NEW_CAMPAIGN_COUNT", it.toInt()) }
        response.mission?.newMissionCount?.let { presenter.pref.putInt("PREF_NEW_MISSION_COUNT", it.toInt()) }
    }

    /**
     * Runs from doOnTerminate. On success it runs after showCount, because onNext comes before
     * completion. On error it runs before handleError.
     */
    private fun hideLoading(presenter: CampaignCountPresenter) {
        presenter.view.hideLoading()
    }

    private fun showCount(presenter: CampaignCountPresenter, response: CampaignCountResponse) {
        presenter.view.showCampaignCount(response)
    }

    private fun handleError(presenter: CampaignCountPresenter, e: Throwable) {
        presenter.errorService.handle(e, object : ErrorService.ErrorCallback {
            // 401 is left to the error service itself
            override fun shouldHandle(statusCode: Int) : Boolean {
                return statusCode != 401
            }

            override fun onError(e: Throwable) {
                // All three keys are reset to 0, so after a failed load the stored counts no
                // longer show the previous values.
                presenter.pref.putInt("PREF_TOTAL_NEW", 0)
                presenter.pref.putInt("PREF_NEW_CAMPAIGN_COUNT", 0)
                presenter.pref.putInt("PREF_NEW_MISSION_COUNT", 0)
                presenter.view.showError(presenter.errorService.getErrorMessage(e))
            }
        })
    }

    interface View : MvpView {
        fun showLoading()
        fun hideLoading()
        fun showCampaignCount(countResponse: CampaignCountResponse)
        fun showError(errorMessage: String)
    }
}
