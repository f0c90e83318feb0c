package unnamed

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Glide options for the photos a flow has just taken. A retake writes the same file name again,
 * so these previews skip Glide's memory and disk caches and always show the file as it is now.
 */
object ImageOptions {
    @JvmField
    val PREVIEW: RequestOptions = RequestOptions()
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)

    /** A news post's author picture: cut to a circle, the default user picture until it loads. */
    @JvmField
    val PROFILE_IMAGE: RequestOptions = RequestOptions()
        .circleCrop()
        .placeholder(th.co.fensalia.android.dtacone.R.drawable.ic_default_user)

    /** A news post's banner picture: fills its frame, cut at the sides. */
    @JvmField
    val BANNER_IMAGE: RequestOptions = RequestOptions().centerCrop()

    @JvmStatic
    fun defaults(): RequestOptions = PREVIEW

    @JvmStatic
    fun defaultOptions(): RequestOptions = PREVIEW
}
