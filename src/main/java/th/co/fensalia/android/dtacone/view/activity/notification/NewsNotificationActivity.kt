/*
 * Displays one news item: the news id is parsed from a JSON intent extra and handed to the
 * presenter, which calls back into the View methods to toggle the refresh spinner, render the item
 * or report an error. showNews fills the header, the banner and avatar images, and the link box.
 * Tapping the banner opens the full-screen image viewer when the item has no uri, while a
 * non-empty uri makes the card open it in a Custom Tab. Pull-to-refresh re-reads the extra and
 * fetches again, and dismissing an error dialog closes the screen.
 */
package th.co.fensalia.android.dtacone.view.activity.notification

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import butterknife.BindView
import butterknife.ButterKnife
import com.google.gson.Gson
import java.util.Locale
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.newsfeed.list.response.NewsItem
import th.co.fensalia.android.dtacone.util.date.DateUtil
import th.co.fensalia.android.dtacone.view.activity.newsfeed.PostMoreImageDetailActivity
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh
import uk.co.senab.photoview.PhotoView
import unnamed.ActivityHelper
import unnamed.BaseActivity
import unnamed.ComponentProvider
import androidx.core.content.ContextCompat
import unnamed.CustomTabsOpener
import unnamed.DependencyInjector
import unnamed.ErrorDialog
import com.bumptech.glide.Glide
import unnamed.NewsModel
import unnamed.NewsNotificationNavigator
import unnamed.NewsNotificationPresenter
import com.bumptech.glide.request.RequestOptions
import unnamed.TemporaryCache
import unnamed.setTextOrHide
import unnamed.setVisibilityByText

class NewsNotificationActivity : BaseActivity(), ComponentProvider<NewsNotificationNavigator>, NewsNotificationPresenter.View {
    companion object {
        private const val EXTRA_NEWS = "EXTRA_NEWS"
    }

    @BindView(R.id.swipeContainer) lateinit var swipeContainer : DtacSwipeRefresh
    @BindView(R.id.toolbar) lateinit var toolbar : Toolbar
    @BindView(R.id.tvToolbar) lateinit var tvToolbar : TextView
    @BindView(R.id.cvNewsFeed) lateinit var cvNewsFeed: CardView
    @BindView(R.id.ivNewsFeedImageProfile) lateinit var ivNewsFeedImageProfile : ImageView
    @BindView(R.id.tvCreatedBy) lateinit var tvCreatedBy: TextView
    @BindView(R.id.tvNewsFeedTime) lateinit var tvNewsFeedTime: TextView
    @BindView(R.id.tvNewsFeedContent) lateinit var tvNewsFeedContent: TextView
    @BindView(R.id.ivNewsFeedBanner) lateinit var ivNewsFeedBanner: PhotoView
    @BindView(R.id.llLink) lateinit var linkBox: LinearLayout
    @BindView(R.id.tvUrl) lateinit var tvUrl: TextView

    @Inject
    lateinit var tracker: TemporaryCache
    @Inject
    lateinit var presenter: NewsNotificationPresenter
    @Inject
    lateinit var customTabs: CustomTabsOpener

    override fun getScreenName(): String {
        return "News"
    }

    override fun getComponent(): NewsNotificationNavigator {
        return DependencyInjector.getApplicationComponent(application).createNewsNotificationComponent(ActivityHelper(this))
    }

    /**
     * These NewsNotificationPresenter.View overrides work as a pair: stop shows the refresh
     * spinner and start3 hides it.
     */
    override fun stop() {
        swipeContainer.isRefreshing = true
    }

    override fun start3() {
        swipeContainer.isRefreshing = false
    }

    override fun showNews(news: NewsItem) {
        bindHeader(news)
        bindNewsFeed(news)
        bindLink(news)
    }

    override fun showError(message: String, code: String) {
        // The dialog is skipped if the activity is already finishing.
        if (!isFinishing) {
            // Dismissing the dialog finishes the activity. The code line is added only when the
            // code is non-empty.
            ErrorDialog(this) { closeOnDismiss() }
                    .apply {
                        setMessage(message)
                        if (code.isNotEmpty())
                            setCode(code)
                        show()
                    }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_news)
        // Injection comes before attachView because presenter is an injected lateinit field. Views
        // are bound before setupToolbar and fetchNews use them.
        component.inject(this)
        presenter.attachView(this)
        ButterKnife.bind(this)

        setupToolbar()

        swipeContainer.setOnRefreshListener { reloadNews() }
        // The id falls back to 0 when no news model was parsed.
        presenter.fetchNews(newsModel?.id ?: 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return false
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.title_Notification)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    /**
     * The model is re-parsed on every access, so each reload reads the intent again. The
     * EXTRA_NEWS string is preferred, and newsExtraString is evaluated only when that string is
     * null.
     */
    private val newsModel: NewsModel?
        get() = parseJson(newsExtra ?: newsExtraString)

    private fun parseJson(json: String?): NewsModel? {
        val gSon = Gson()
        // Gson throws a JsonSyntaxException if the text is malformed JSON.
        return gSon.fromJson(json, NewsModel::class.java)
    }

    private val newsExtra: String?
        get() = intent.getStringExtra(EXTRA_NEWS)

    private val newsExtraString: String
        get() {
            val extras = intent.extras!!
            // This throws if there are no extras or no "news" entry. A value of any type is
            // accepted and turned into a string with toString before parsing.
            return extras.get("news")!!.toString()
        }

    private fun reloadNews() {
        presenter.fetchNews(newsModel?.id ?: 0)
    }

    private fun closeOnDismiss() {
        finish()
    }

    private fun bindHeader(item: NewsItem) {
        // Formats createdDate with the pattern yyyy-MM-dd HH:mm under the Thai locale.
        val timestamp = DateUtil.formatDate(item.createdDate, "yyyy-MM-dd HH:mm", Locale("th", "TH"))
        tvCreatedBy.setTextOrHide(item.createdByName)
        tvNewsFeedContent.setTextOrHide(item.getContentSnippet())
        tvNewsFeedTime.setTextOrHide(timestamp)
    }

    private fun bindNewsFeed(item: NewsItem) {
        with(ivNewsFeedBanner) {
            // Zoom is off in the list card; the zoomable view is in PostMoreImageDetailActivity,
            // reached through the banner click.
            setZoomable(false)
            setVisibilityByText(item.screenshot)
            adjustBannerOnLayout(item)
            configureBanner(item)
            bindBannerClick(item)
            loadImage(item.screenshot, this)

            // This loads the author avatar into the profile view, not the banner, even though it
            // sits inside the with block.
            loadImage(item.createdByImg, ivNewsFeedImageProfile)

        }
    }

    private fun bindBannerClick(item: NewsItem) {
        when {
            // The banner opens the full-screen viewer only when the item has no uri. For an item
            // with a uri, no banner listener is set here.
            item.uri.isNullOrEmpty() -> ivNewsFeedBanner.setOnClickListener { openImageDetail(this, item, it) }

        }
    }

    private fun bindLink(item: NewsItem) {
        linkBox.setVisibilityByText(item.uri)
        tvUrl.text = item.uri
        // This listener is set for every item, and the !! in openNewsLink throws if uri is null
        // when the box is tapped.
        linkBox.setOnClickListener { openNewsLink(this, item, it) }
        when {
            // The card becomes clickable only for a non-empty uri, so the !! in openNewsCardLink
            // never sees a null.
            !item.uri.isNullOrEmpty() ->cvNewsFeed.setOnClickListener {  openNewsCardLink(this,item,it) }
        }
    }

    private fun openNewsLink(activity: NewsNotificationActivity, item: NewsItem, view: View){
        customTabs.openInCustomTab(activity, item.uri!!)
    }

    private fun openNewsCardLink(activity:NewsNotificationActivity,item: NewsItem,view: View){
        customTabs.openInCustomTab(activity, item.uri!!)
    }

    private fun openImageDetail(NewsFeedActivity: NewsNotificationActivity, item: NewsItem, view: View) {
        val intent = Intent(NewsFeedActivity, PostMoreImageDetailActivity::class.java)
        // Only the image URL is passed, so the caption extra of the viewer stays unset.
        intent.putExtra("NewsFeed.EXTRA_IMAGE_URL", item.screenshot)
        NewsFeedActivity.startActivity(intent)

    }

    private fun loadImage(url: String?, img: ImageView) {
        Glide.with(this)
                .load(url)
                .apply(RequestOptions())
                .placeholder(ContextCompat.getDrawable(this, R.drawable.dtac_no_image))
                .into(img)
    }

    private fun adjustBannerOnLayout(item: NewsItem) {
        item.screenshot
        // The listener only detaches itself after the first layout pass.
        ivNewsFeedBanner.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN) on. Older releases
                // only have the deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ivNewsFeedBanner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    @Suppress("DEPRECATION")
                    ivNewsFeedBanner.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
            }
        })
    }

    private fun configureBanner(item: NewsItem) {
        with(ivNewsFeedBanner) {
            adjustViewBounds = true
            // The screenshot width becomes the minimum height in pixels: a width of 720 keeps the
            // banner at least 720 px tall. The !! throws if the width is null.
            minimumHeight = item.screenshotWidth!!
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            scaleType = ImageView.ScaleType.FIT_XY
            // The changed bounds, height and scale type take effect in the next layout pass.
            requestLayout()
        }
    }

}
