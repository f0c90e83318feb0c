/*
 * Loads the news feed page by page, sends like and unlike requests, and answers content checks for
 * a feed item. attachView must run first, because every result callback dereferences view with !!.
 * Each request runs on threadService.a(), delivers on the main scheduler and is added to one
 * CompositeDisposable, which onCleared clears. Before each request trackScreen sets the repository
 * mode from the user name, and each result callback sets it to MRTR.
 */
package unnamed

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.newsfeed.LikeNewsRequest
import th.co.fensalia.android.dtacone.model.newsfeed.list.response.NewsItem

class NewsFeedPresenter(
    val api: DtacOneApi,
    val threadService: ThreadService2,
    val errorService: ErrorService2,
    val rtrRepository: RtrRepository,
    val rtrRx2Repository: RtrRx2Repository
) : ViewModel() {

    interface NewsFeedView : BaseView, Lifecycle2 {
        fun showNewsFeed(newsFeed: List<NewsItem>)
        fun showMoreNews(newsFeed: List<NewsItem>)
        fun showFeedError()
        fun showPageError()
        fun onLikeChanged(newsItem: NewsItem, likeState: Int, liked: Any?)
    }

    /**
     * Stays null until attachView runs. Callbacks throw if it is still null.
     */
    var view: NewsFeedView? = null

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposing the pending requests keeps their callbacks from reaching the view after
        // clearing.
        disposables.clear()
    }

    fun attachView(view: BaseView) {
        // Throws ClassCastException unless the argument also implements NewsFeedView.
        this.view = view as NewsFeedView
    }

    /**
     * stop() runs before the request and doFinally calls start3() after success or error, so the
     * two calls always come in pairs.
     */
    fun loadFirstPage() {
        view!!.stop()
        trackScreen()

        val get = api.getNewsList(1)
        disposables.add(get
            .subscribeOn(threadService.a())
            .observeOn(threadService.getMainScheduler())
            .doFinally { hideLoading() }
            .subscribe(
                { onFeedLoaded(it) },
                { onFeedLoadError(it) }
            )
        )
    }

    /**
     * Page 1 gets the same stop/start3 pairing through onPageFinished, while later pages get
     * neither call. Results for every page, page 1 included, go to showMoreNews.
     */
    fun loadPage(page: Int) {
        if (page == 1) {
            view!!.stop()
        }
        trackScreen()

        val get = api.getNewsList(page)
        disposables.add(get
            .subscribeOn(threadService.a())
            .observeOn(threadService.getMainScheduler())
            .doFinally { onPageFinished(page) }
            .subscribe(
                { onPageLoaded(it) },
                { onPageError(it) }
            )
        )
    }

    fun likeNews(newsItem: NewsItem, likeState: Int, liked: Any?) {
        trackScreen()

        val get = api.likeNews(LikeNewsRequest(newsItem.newsId?.toInt()))
        disposables.add(get
            .subscribeOn(threadService.a())
            .observeOn(threadService.getMainScheduler())
            .subscribe(
                { onLikeSuccess(newsItem, likeState, liked) },
                { onLikeError(it) }
            ))
    }

    fun unlikeNews(newsItem: NewsItem, likeState: Int, liked: Any?) {
        trackScreen()

        val get = api.unlikeNews(LikeNewsRequest(newsItem.newsId?.toInt()))
        disposables.add(get
            .subscribeOn(threadService.a())
            .observeOn(threadService.getMainScheduler())
            .subscribe(
                { onUnlikeSuccess(newsItem, likeState, liked) },
                { onUnlikeError(it) }
            ))
    }

    /**
     * A user name of ten or more digits, such as 0812345678, gives the telephone format. Anything
     * else, including an empty or null name, gives the LAN format.
     */
    private fun getTrackingName(): String {
        val userName = rtrRx2Repository.userSession.userName ?: ""

        val format = if (userName.length >= 10 && userName.matches("[0-9]+".toRegex())) {
            UserFormatType.TelephoneNumberFormat.formatType
        } else {
            UserFormatType.UserLanFormat.formatType
        }

        return format
    }

    fun hasImageUrl(newsFeed: NewsItem): Boolean {
        return !newsFeed.screenshot.isNullOrEmpty()
    }


    fun hasMediaAndDetail(newsFeed: NewsItem): Boolean {
       return hasValidMedia(newsFeed) && hasDetail(newsFeed)
    }


    fun hasDetailAndLink(newsFeed: NewsItem): Boolean {
        return  hasDetailOnly(newsFeed) && hasLink(newsFeed)
    }

    fun hasAllContent(newsFeed: NewsItem): Boolean {
        return hasDetailOnly(newsFeed) && hasLink(newsFeed) && hasValidMedia(newsFeed)
    }

    fun hasMediaAndLink(newsFeed: NewsItem): Boolean {
        return hasValidMedia(newsFeed) && hasLink(newsFeed)
    }
    /**
     * IMAGE items need only a screenshot. Every other type needs both a screenshot and a uri.
     */
    fun hasValidMedia(newsFeed: NewsItem): Boolean {
        return when (newsFeed.type) {
            "IMAGE" -> !newsFeed.screenshot.isNullOrEmpty()
            else -> !newsFeed.screenshot.isNullOrEmpty() && !newsFeed.uri.isNullOrEmpty()
        }
    }

    private fun hasDetail(item: NewsItem): Boolean {
        return !item.getContentSnippet().isNullOrEmpty()
    }

    fun hasDetailOnly(newsFeed: NewsItem): Boolean {
        return hasDetail(newsFeed)
    }


    fun hasLink(newsFeed: NewsItem): Boolean {
        return !newsFeed.uri.isNullOrEmpty()
    }

    fun hasTitle(newsFeed: NewsItem): Boolean {
        return !newsFeed.getContentPreview().isNullOrEmpty()
    }

    /**
     * True exactly when the user name did not match the all-digits rule in getTrackingName.
     */
    private fun isDtacxUser(): Boolean {
        return getTrackingName() == UserFormatType.UserLanFormat.formatType
    }

    private fun onLikeSuccess(newsItem: NewsItem, likeState: Int, liked: Any?) {
        trackMrtr()
        newsItem.isLike = true
        // A null count is taken as 0, so the first like sets it to 1.
        val likeCount = newsItem.liked ?: 0
        newsItem.liked = likeCount + 1
        view!!.onLikeChanged(newsItem, likeState, liked)
    }

    private fun onLikeError(error: Throwable) {
        trackMrtr()
        errorService.handleError(error)
    }

    private fun onUnlikeSuccess(newsItem: NewsItem, likeState: Int, liked: Any?) {
        trackMrtr()
        newsItem.isLike = false
        // Only a positive count is lowered. A null count stays null and a count of 0 stays 0.
        newsItem.liked?.let {
            if (it > 0) {
                newsItem.liked = it - 1
            }
        }
        view!!.onLikeChanged(newsItem, likeState, liked)
    }

    private fun onUnlikeError(error: Throwable) {
        trackMrtr()
        errorService.handleError(error)
    }

    private fun hideLoading() {
        view!!.start3()
    }

    private fun onFeedLoaded(newsFeed: List<NewsItem>) {
        trackMrtr()
        view!!.showNewsFeed(newsFeed)
    }

    private fun onFeedLoadError(error: Throwable) {
        trackMrtr()
        view!!.showFeedError()
        errorService.handleError(error)
    }

    private fun onPageFinished(page: Int) {
        // Only page 1 called stop() in loadPage, so only page 1 calls start3() here.
        if (page == 1) {
            view!!.start3()
        }
    }

    private fun onPageLoaded(newsFeed: List<NewsItem>) {
        trackMrtr()
        view!!.showMoreNews(newsFeed)
    }

    private fun onPageError(error: Throwable) {
        trackMrtr()
        view!!.showPageError()
        errorService.handleError(error)
    }

    /**
     * Runs before every request. The mode it sets holds only until the result callback switches it
     * to MRTR.
     */
    fun trackScreen() {
        if (isDtacxUser()) {
            trackDtacX()
        } else {
            trackMrtr()
        }
    }

    private fun trackMrtr() {
        rtrRepository.setMode("MRTR")
    }

    private fun trackDtacX() {
        rtrRepository.setMode("DTACX")
    }
}
