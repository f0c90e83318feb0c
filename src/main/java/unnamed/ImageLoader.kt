/*
 * A thin layer over Glide. The with overloads return Glide's request manager for the given scope,
 * and every load variant comes down to one of two methods: load for a drawable resource id and
 * loadUrl for a URL. The request's lifetime follows whatever Context, Fragment or View is passed.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The screens' image loader: Glide. with(...) hands back Glide's RequestManager (load, apply,
 * into, ...); load and loadUrl put a drawable or a URL straight into an ImageView.
 */
object ImageLoader {
    /**
     * JvmStatic lets Java call ImageLoader.with(...) directly. Kotlin picks the most specific
     * overload, so a FragmentActivity goes to the FragmentActivity version rather than the
     * Activity one.
     */
    @JvmStatic
    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)

    @JvmStatic
    fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun with(activity: Activity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)

    @JvmStatic
    fun load(@DrawableRes imageId: Int, context: Context, imageView: ImageView) {
        Glide.with(context).load(imageId).into(imageView)
    }

    /**
     * loadImage, loadDrawable and loadResource with an Int all end in load.
     */
    @JvmStatic
    fun loadImage(@DrawableRes imageId: Int, context: Context, imageView: ImageView) = load(imageId, context, imageView)

    @JvmStatic
    fun loadDrawable(@DrawableRes imageId: Int, context: Context, imageView: ImageView) = load(imageId, context, imageView)

    @JvmStatic
    fun loadResource(@DrawableRes imageId: Int, context: Context, imageView: ImageView) = load(imageId, context, imageView)

    /**
     * The String form of loadImage goes to loadUrl.
     */
    @JvmStatic
    fun loadImage(url: String?, context: Context, imageView: ImageView) = loadUrl(url, context, imageView)

    @JvmStatic
    fun loadUrl(url: String?, context: Context, imageView: ImageView) {
        // A null url is handed to Glide unchanged.
        Glide.with(context).load(url).into(imageView)
    }
}
