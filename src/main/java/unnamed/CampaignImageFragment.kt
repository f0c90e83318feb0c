/*
 * Shows one campaign or ID-card image in a zoomable view, with a progress bar and a close button.
 * newInstance stores the image key and mode in the arguments. onAttach injects the URL helper, and
 * then onCreateView binds the views and starts the load. A non-empty key is fetched twice: first
 * as a bitmap only to learn its size, then by BitmapTarget as a drawable capped at the largest EGL
 * pbuffer width, whose listener hides the progress bar.
 */
package unnamed

import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.ContextCompat
import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import javax.inject.Inject
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import th.co.fensalia.android.dtacone.view.activity.campaign.CampaignActivity
import uk.co.senab.photoview.PhotoView

class CampaignImageFragment : BaseFragment() {

    /**
     * Set by bindViews, which onCreateView calls before setupViews, so these are initialized
     * before any load or click uses them.
     */
    private lateinit var ivCard: PhotoView
    private lateinit var progressBar: ProgressBar
    private lateinit var ivClose: ImageView

    /**
     * Filled only by inject in onAttach, so the host must be CampaignActivity before a non-empty
     * image is loaded, or reading this throws.
     */
    @Inject
    lateinit var loadImageUtil: ImageLoadUtil

    override fun getScreenName(): String {
        return "Preview: Image fragment"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_campaign_image, container, false)
        bindViews(view)
        setupViews()
        return view
    }

    private fun bindViews(view: View) {
        ivCard = view.findViewById(R.id.ivCard)
        progressBar = view.findViewById(R.id.progressBar)
        ivClose = view.findViewById(R.id.ivClose)
    }

    private fun dismissCampaign() {
        // The animation is started on the close icon just before the back stack pops; activity!!
        // throws if the fragment is already detached.
        ivClose.animate().setDuration(1000).rotationX(5000f).start()
        activity!!.supportFragmentManager.popBackStack()
    }

    // Largest pbuffer width over all EGL configs; used to cap the decoded image size.
    private fun getMaxConfigAttrib(): Int {
        val egl = EGLContext.getEGL() as EGL10
        val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        egl.eglInitialize(display, version)
        val configsNumber = IntArray(1)
        // The first query passes no array, only to learn the config count that sizes the array for
        // the second query.
        egl.eglGetConfigs(display, null, 0, configsNumber)
        val configsSize = configsNumber[0]
        val configs: Array<EGLConfig?> = arrayOfNulls(configsSize)
        egl.eglGetConfigs(display, configs, configsSize, configsNumber)
        val value = IntArray(1)
        var maxConfig = 0
        for (i in 0 until configsSize) {
            egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, value)
            if (maxConfig < value[0])
                maxConfig = value[0]
        }
        egl.eglTerminate(display)
        return maxConfig
    }

    private fun loadImage(campaignImage: String, imageView: ImageView) {
        // Clearing first cancels any earlier request on this view, so a late result cannot
        // overwrite the new one.
        Glide.with(context!!).clear(imageView)

        // An empty key, also the default when the argument is absent, shows the bundled default
        // image and skips both the EGL query and the network load.
        if (campaignImage.isEmpty()) {
            Glide.with(context!!)
                    .load(R.drawable.ic_campaign_default)
                    .into(imageView)
            progressBar.visibility = View.INVISIBLE
        } else {
            val maxConfig = getMaxConfigAttrib()
            progressBar.visibility = View.VISIBLE

            val url = if (isIdMode()) {
                loadImageUtil.idCardUrl(campaignImage)
            } else {
                loadImageUtil.campaignUrl(campaignImage)
            }
            Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .into(BitmapTarget(maxConfig, this, campaignImage, imageView))
        }
    }

    private fun setupViews() {
        val campaignImage = getCampaignImage()
        loadImage(campaignImage, ivCard)

        ivClose.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dismissCampaign()
    }

    /**
     * A missing key yields an empty string, which loadImage treats as no image; arguments!!
     * requires creation through newInstance.
     */
    private fun getCampaignImage(): String = arguments!!.getString("EXTRA_CAMPAIGN_IMAGE", "")

    private fun isIdMode() = arguments!!.getBoolean("EXTRA_IS_ID", false)

    private fun inject() {
        // Components are fetched only for CampaignActivity hosts; under any other activity nothing
        // is injected.
        if (activity is CampaignActivity) {
            Injector.getComponent(activity, CampaignComponent::class.java).inject(this)
        }
    }

    companion object {
        fun newInstance(campaignImage: String, isIdMode: Boolean): CampaignImageFragment {
            val args = Bundle()
            val fragment = CampaignImageFragment()
            args.putString("EXTRA_CAMPAIGN_IMAGE", campaignImage)
            args.putBoolean("EXTRA_IS_ID", isIdMode)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Receives the first decoded bitmap and starts the request that actually fills the view, sized
     * by maxConfig.
     */
    class BitmapTarget(private val maxConfig: Int,
                       private val fragment: CampaignImageFragment,
                       private val image: String,
                       private val view: ImageView
    ) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            var width = resource.width
            var height = resource.height
            // If either side exceeds the cap, both become the cap, so the override is square: a
            // 5000x3000 bitmap with maxConfig 4096 requests 4096x4096, while 2000x1500 keeps its
            // own size.
            if (width > maxConfig || height > maxConfig) {
                width = maxConfig
                height = maxConfig
            }

            // The reload uses the fragment's context, shows the default drawable on error, caches
            // both source and resized data on disk, and reports completion to
            // ImageRequestListener.
            Glide.with(
                fragment.context!!
            ).load(if (fragment.isIdMode()) {
                fragment.loadImageUtil.idCardUrl(image)
            } else {
                fragment.loadImageUtil.campaignUrl(image)
            })
                .override(width, height)
                .error(
                    ContextCompat.getDrawable(
                    fragment.context!!,
                    R.drawable.ic_campaign_default
                ))
                .listener(ImageRequestListener(fragment))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view)
        }

        /**
         * The bitmap is only read for its size and never kept, so there is nothing to release
         * here.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}

        class ImageRequestListener(val fragment: CampaignImageFragment) : RequestListener<Drawable> {
            /**
             * Returning false leaves Glide to place the error drawable, just as onResourceReady
             * below lets it place the image.
             */
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                fragment.progressBar.visibility = View.INVISIBLE
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                fragment.progressBar.visibility = View.INVISIBLE
                return false
            }
        }
    }
}
