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

    @JvmStatic
    fun defaults(): RequestOptions = PREVIEW

    @JvmStatic
    fun defaultOptions(): RequestOptions = PREVIEW
}
