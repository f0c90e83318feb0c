/*
 * Fetches a content item from getMrtrContent with the fixed "th" argument and the caller's key. On
 * success it opens the URL of the HTTP request behind the response in a custom tab on the given
 * activity. loadFaq shows loading first and hides it when the call ends either way, and errors go
 * to the error service. Subscriptions collect in one composite that onDestroy unsubscribes.
 */
package th.co.fensalia.android.dtacone.presenter.content

import android.app.Activity

import retrofit2.Response

import unnamed.BasePresenter
import unnamed.CustomTabsOpener as CustomTabsUtil
import rx.subscriptions.CompositeSubscription
import unnamed.DtacOneApi
import unnamed.ErrorService
import unnamed.Lifecycle2
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.ThreadService2

class ContentPresenter(private val api: DtacOneApi,
                       private val errorService: ErrorService,
                       private val threadService: ThreadService2,
                       private val activity: Activity,
                       private val customTabsUtil: CustomTabsUtil) : BasePresenter() {

    /** The screen: its loading indicator shows while the content is fetched. */
    interface View : Lifecycle2, LoadingView, MvpView

    /** A screen that shows its loading only through showLoading / hideLoading (SubOtherMenuActivity). */
    interface View2 : View {
        /**
         * Maps the lifecycle stop() onto showLoading and start3() onto hideLoading, so such
         * screens need only the LoadingView methods.
         */
        override fun stop() = showLoading()
        override fun start3() = hideLoading()
    }

    /**
     * Set by attachView, which must run before loadFaq; a view that is not a View makes the cast
     * throw ClassCastException.
     */
    private lateinit var view: View
    private val subscriber: CompositeSubscription by lazy { CompositeSubscription() }

    private fun hideLoading() {
        view.hideLoading()
    }

    private fun onFaqLoaded(it: Response<String>) {
        openUrl(it)
    }

    private fun onFaqError(it: Throwable) {
        errorService.handleError(it)
    }

    override fun onDestroy() {
        // An unsubscribed CompositeSubscription unsubscribes anything added later at once, so a
        // loadFaq call after onDestroy delivers no result.
        subscriber.unsubscribe()
    }

    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    fun loadFaq(faqContent: String) {
        view.showLoading()

        subscriber.add(
                api.getMrtrContent("th", faqContent)
                        .compose(threadService.applySchedulers())
                        .doOnTerminate { hideLoading() }
                        .subscribe({onFaqLoaded(it)}, {onFaqError(it)})
        )
    }

    private fun openUrl(response: Response<String>) {
        // Only the request URL is used; the string body of the response is not read.
        val url = response.raw().request().url().toString()
        customTabsUtil.openInCustomTab(activity, url)
    }
}
