/*
 * Loads a retailer's campaign list and a campaign's detail URL through RetailerApi and passes the
 * results to a CampaignListView. attachView must be called before either load, because both the
 * success and error paths read the lateinit view. Each request's disposable is added to the shared
 * subscription, which onDestroy clears. The list is split into three sections that are shown or
 * hidden independently, and failures go through ErrorService2 with callbacks that turn 404s and
 * server errors into view calls.
 */
package th.co.fensalia.android.dtacone.presenter.campaign.list

import retrofit2.HttpException
import th.co.fensalia.android.dtacone.model.campaign.list.CampaignItem
import th.co.fensalia.android.dtacone.model.campaign.list.CampaignRequest
import th.co.fensalia.android.dtacone.model.campaign.web.CampaignDetailUrlRequest
import th.co.fensalia.android.dtacone.model.campaign.web.CampaignDetailUrlResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ActionCallback
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.StepListener
import unnamed.ThreadService

class CampaignListPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    val errorService: ErrorService2
) : BasePresenter() {

    /**
     * Set only by attachView, where the cast throws for a null argument or one that is not a
     * CampaignListView.
     */
    private lateinit var view: CampaignListView
    val subscription by lazy { CompositeDisposable2() }
    override fun onDestroy() {
        subscription.clear()
    }

    fun attachView(view: MvpView?) {
        this.view = view as CampaignListView
    }

    /**
     * Calls onDismiss before the request and delivers results on the observe scheduler. doFinally
     * runs hideLoading after the success or error callback, and also runs it if the disposable is
     * disposed first, as onDestroy's clear may do.
     */
    fun loadDetail(request: CampaignDetailUrlRequest){
        view.onDismiss()
        val disposable = api
            .getCampaignBuzzeebeeDetail(request)
            .observeOn(threadService.observeScheduler())
            .doFinally { hideLoading() }
            .subscribe(
                { onDetailSuccess(it) },
                { onDetailError(it) })
        subscription.add(disposable)
    }

    /**
     * Wraps the retailer code in a CampaignRequest, and unlike loadDetail calls nothing on the
     * view before the request starts or after it ends.
     */
    fun loadCampaigns(rtrCode: String) {
        val disposable = api
            .getCampaignList(CampaignRequest(retailerCode = rtrCode))
            .observeOn(threadService.observeScheduler())
            .doFinally { }
            .subscribe(
                { onListSuccess(it) },
                { onListError(it) })
        subscription.add(disposable)
    }

    /**
     * Each item lands in exactly one list, and the redemption check wins over the opt-in check. A
     * null isRedemption counts as not a redemption, and a null optInStatus counts as empty.
     * Example: A(isRedemption=true, optInStatus "1"), B("10"), C(null), D("01") give redemptions
     * [A], campaigns [B] and allList [C, D].
     */
    private fun onListSuccess(list: List<CampaignItem>) {
        val allList = mutableListOf<CampaignItem>()
        val campaigns = mutableListOf<CampaignItem>()
        val redemptions = mutableListOf<CampaignItem>()

        // Redemptions first, then items whose opt-in status starts with "1", the rest last
        list.forEach {
            when {
                it.isRedemption == true -> redemptions.add(it)
                it.optInStatus.orEmpty().startsWith("1") -> campaigns.add(it)
                else -> allList.add(it)
            }
        }

        when {
            // showEmpty is reached only when the response list itself is empty, since every item
            // goes into one of the three lists.
            allList.isEmpty() &&
                    campaigns.isEmpty() &&
                    redemptions.isEmpty() -> view.showEmpty()
            else -> {
                // Redemptions fill the featured section, the unmatched rest fills the main section
                // and the opt-in items fill the secondary section. Each section is hidden when its
                // list is empty, so a response holding only A above shows the featured section and
                // hides the other two.
                if (redemptions.isEmpty()) view.hideFeaturedCampaigns()
                else view.showFeaturedCampaigns(redemptions)
                if (allList.isEmpty()) view.hideCampaigns()
                else view.showCampaigns(allList)
                if (campaigns.isEmpty()) view.hideSecondaryCampaigns()
                else view.showSecondaryCampaigns(campaigns)
            }
        }

    }

    private fun onDetailSuccess(response: CampaignDetailUrlResponse) {
        view.showDetailUrl(response)
    }

    private fun onListError(throwable: Throwable) {
        val errorCallback = object : ErrorService2.ErrorCallback {
            override fun onError(throwable: Throwable) {
                // A 404 from the list call is shown as no campaigns rather than as an error. Any
                // other failure builds an ErrorCollection, using the server's code and description
                // for a ServerErrorException and only a message from errorService otherwise.
                if (throwable is HttpException && throwable.code() == 404) {
                    view.showEmpty()
                } else {
                    val errorCollection = ErrorCollection()
                    when (throwable) {
                        is ServerErrorException -> {
                            errorCollection.code = throwable.error().code
                            errorCollection.desc = throwable.error().desc
                        }
                        else -> {
                            errorCollection.desc = errorService.getErrorMessage(throwable)
                        }
                    }
                    view.showListError(errorCollection)
                }
            }

            // 401 responses are not handled by this callback
            override fun canHandle(statusCode: Int): Boolean {
                return statusCode != 401
            }
        }
        errorService.handle(throwable, errorCallback)
    }

    /**
     * Used as loadDetail's error handler; outside the 404 branch it builds the ErrorCollection the
     * same way as onListError.
     */
    fun onDetailError(throwable: Throwable){
        val errorCallback = object : ErrorService2.ErrorCallback {
            override fun onError(throwable: Throwable) {
                // A 404 on the detail shows a detail error, not the empty state used by the list.
                if (throwable is HttpException && throwable.code() == 404) {
                    view.showDetailError(ErrorCollection().apply {
                        desc = errorService.getErrorMessage(throwable)
                    })
                } else {
                    val errorCollection = ErrorCollection()
                    when (throwable) {
                        is ServerErrorException -> {
                            errorCollection.code = throwable.error().code
                            errorCollection.desc = throwable.error().desc
                        }
                        else -> {
                            errorCollection.desc = errorService.getErrorMessage(throwable)
                        }
                    }
                    view.showDetailError(errorCollection)
                }
            }

            // 401 responses are not handled by this callback
            override fun canHandle(statusCode: Int): Boolean {
                return statusCode != 401
            }
        }
        errorService.handle(throwable, errorCallback)
    }

    /**
     * Runs view.onAction from loadDetail's doFinally.
     */
    private fun hideLoading() {
        view.onAction()
    }

    interface CampaignListView: MvpView,
        StepListener,
        ActionCallback {
        fun showFeaturedCampaigns(list: List<CampaignItem>)
        fun showSecondaryCampaigns(list: List<CampaignItem>)
        fun showDetailUrl(response: CampaignDetailUrlResponse)
        fun showListError(collection: ErrorCollection)
        fun hideSecondaryCampaigns()
        fun hideCampaigns()
        fun showCampaigns(list: List<CampaignItem>)
        fun hideFeaturedCampaigns()
        fun showDetailError(collection: ErrorCollection)
        fun showEmpty()
    }
}
