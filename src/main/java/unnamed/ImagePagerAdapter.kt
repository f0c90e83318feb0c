package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment

/**
 * The summary screens' photo pager: one SlideImageFragment per saved photo name, in the given
 * order. A tap on a photo reaches the listener's onImageSelected with its name ([cantDelete]
 * keeps every photo from being deleted on its page).
 */
class ImagePagerAdapter @JvmOverloads constructor(
    manager: FragmentManager?,
    images: List<String>,
    private val cantDelete: Boolean = false
) : FragmentStatePagerAdapter(requireNotNull(manager), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT),
    SlideImageFragment.FullImageListener {

    interface ImagePagerListener {
        fun onImageSelected(image: String)
    }

    private val images = ArrayList(images)
    private var listener: ImagePagerListener? = null

    fun setListener(listener: ImagePagerListener?) {
        this.listener = listener
    }

    /** Shows [images] in place of the photos shown so far. */
    fun updateImages(images: List<String>) {
        this.images.clear()
        this.images.addAll(images)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment =
        SlideImageFragment.newInstanceCantDelete(images[position], cantDelete).also { it.setFullImageListener(this) }

    override fun getCount(): Int = images.size

    // Pages are rebuilt after updateImages, so a changed list shows its own photos.
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun onFullImageRequested(imageName: String) {
        listener?.onImageSelected(imageName)
    }
}
