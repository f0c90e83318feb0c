/*
 * Shows one image full screen with pinch-zoom, plus an optional text caption, both read from the
 * launching intent's extras. onCreate runs a fixed sequence: inject dependencies, bind views, wrap
 * the bound banner in a PhotoViewAttacher, read the extras into fields, then push the caption and
 * image into the views. The attacher is state shared by onCreate, applyImage and onDestroy, which
 * releases it. Tapping the close icon ends the screen.
 */
package th.co.fensalia.android.dtacone.view.activity.newsfeed

import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import unnamed.FragmentComponent
import unnamed.ActivityHelper
import unnamed.BaseActivity
import unnamed.ComponentProvider
import androidx.core.content.ContextCompat
import unnamed.DependencyInjector
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import uk.co.senab.photoview.PhotoViewAttacher
import com.bumptech.glide.request.RequestOptions
import unnamed.TemporaryCache
import unnamed.setTextOrHide

class PostMoreImageDetailActivity : BaseActivity(), ComponentProvider<FragmentComponent> {


    private var imageUrl: String? = null
    private var contentDetail: String? = null
    /**
     * Created in onCreate and released in onDestroy, so it must not be used before onCreate has
     * run.
     */
    private lateinit var photoViewAttacher: PhotoViewAttacher

    @BindView(R.id.ivClose) lateinit var ivClose : AppCompatImageView
    @BindView(R.id.ivBanner) lateinit var ivBanner : ImageView
    @BindView(R.id.tvNewsFeedContentDetail) lateinit var tvNewsFeedContentDetail : TextView

    @Inject
    lateinit var tracker: TemporaryCache

    override fun getComponent(): FragmentComponent {
        return DependencyInjector.getApplicationComponent(application).createPostMoreImageDetailComponent(ActivityHelper(this))
    }

    @OnClick(R.id.ivClose)
    fun onCloseMoreImage(ivClose: ImageView){
        ivClose.animate().setDuration(1000).rotationX(5000F).start()
        finish()
    }

    override fun getScreenName(): String {
        return "News Feed : Details"
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_post_more_image)
        component.inject(this)
        ButterKnife.bind(this)

        // This must come after ButterKnife.bind, because ivBanner is only assigned there.
        photoViewAttacher = PhotoViewAttacher(ivBanner)
        photoViewAttacher.setZoomable(true)
        // This runs before bindContent and applyImage because both read the fields it fills.
        readExtras()
        bindContent()
        applyImage()
    }

    override fun onDestroy() {
        photoViewAttacher.cleanup()
        super.onDestroy()
    }

    private fun applyImage() {
        ivClose.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN)
        Glide.with(this)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(RequestOptions())
                .into(ivBanner)
        // Glide loads asynchronously, so this refresh works on whatever drawable ivBanner holds at
        // this moment.
        photoViewAttacher.update()
    }

    private fun bindContent() {
        tvNewsFeedContentDetail.setTextOrHide(contentDetail)
    }

    private fun readExtras(){
        // This throws if the activity was started without extras. Either string may still be null:
        // NewsNotificationActivity.openImageDetail sets only the image URL, which leaves
        // contentDetail null.
        val extras = intent.extras!!
        contentDetail = extras.getString("NewsFeed.EXTRA_CONTENT_DETAIL")
        imageUrl = extras.getString("NewsFeed.EXTRA_IMAGE_URL")
    }
}
