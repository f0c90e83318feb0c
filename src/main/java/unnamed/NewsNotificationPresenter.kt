/*
 * Loads one news item for its view and records tracking events around the request. attachView must
 * run first because view is lateinit. fetchNews calls stop on the view, subscribes through
 * threadService's scheduler and calls start3 once the request ends either way. The result then
 * goes to showNews, or through errorService to showError.
 */
package unnamed

import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.newsfeed.list.response.NewsItem

class NewsNotificationPresenter(private val api: ApiService,
                                  private val threadService: ThreadService2,
                                  val errorService: ErrorService2,
                                  private val rtrRepository: RtrRepository,
                                  private val rtrRx2Repository: RtrRx2Repository
) : BasePresenter() {

    lateinit var view: View
    private val disposables: CompositeSubscription = CompositeSubscription()

    fun attachView(view: MvpView?) {
        // The cast throws if the argument is null or does not implement the nested View.
        this.view = view as View
    }

    fun fetchNews(id: Int) {
        view.stop()
        // Tracked before the request; both outcome handlers then track MRTR as well.
        trackRtrEvent()
        disposables.add(api.getNewsDetail(id)
                .compose(threadService.scheduler())
                .doOnTerminate { onFetchFinished() }
                .subscribe({ onNewsLoaded(it) }, { onNewsError(it) })
        )
    }

    private fun onFetchFinished() {
        view.start3()
    }

    private fun onNewsLoaded(newsItem: NewsItem) {
        trackMrtr()
        view.showNews(newsItem)
    }

    private fun onNewsError(throwable: Throwable) {
        trackMrtr()
        errorService.handleError(throwable, object : ErrorService2.ErrorCallback {
            // Declines 401 codes; what happens to them is left to errorService.
            override fun shouldHandle(code: Int): Boolean {
                return code != 401
            }

            override fun onError(throwable: Throwable) {
                val message = errorService.getErrorMessage(throwable)
                val code = errorService.getErrorCode(throwable)
                view.showError(message, code)
            }
        })
    }

    fun getUserRole(): String {
        val userName = rtrRx2Repository.getUser().userName
        // Ten or more characters, all digits, count as a telephone-number user, e.g. 1234567890;
        // anything else, such as an 8-digit or lettered name, is a LAN user.
        return if (userName.length >= 10 && userName.matches("[0-9]+".toRegex())) {
            UserFormatType.TelephoneNumberFormat.userFormatType
        } else {
            UserFormatType.UserLanFormat.userFormatType
        }
    }

    fun isUserLanFormat(): Boolean {
        return getUserRole() == UserFormatType.UserLanFormat.userFormatType
    }

    fun trackMrtr() {
        rtrRepository.trackEvent("MRTR")
    }

    fun trackRtrEvent() {
        // LAN users are tracked as DTACX and all others as MRTR.
        if (isUserLanFormat()) {
            rtrRepository.trackEvent("DTACX")
        } else {
            rtrRepository.trackEvent("MRTR")
        }
    }

    interface View : MvpView, Lifecycle2 {
        fun showNews(newsItem: NewsItem)

        fun showError(errorMessage: String, errorCode: String)
    }
}
