package unnamed

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf

/**
 * Full-screen preview of one saved image (a file path), pushed over the registration screens;
 * Pre2PostActivity hides its action bar while it shows.
 */
class ImageSource : BaseFragment() {

    private val path: String?
        get() = arguments?.getString(EXTRA_IMAGE_PATH)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val image = ImageView(inflater.context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setBackgroundColor(0xff000000.toInt())
        path?.let { image.setImageBitmap(BitmapFactory.decodeFile(it)) }
        // A tap closes the preview.
        image.setOnClickListener { parentFragmentManager.popBackStack() }
        return image
    }

    override fun getScreenName(): String = "Image preview"

    companion object {
        private const val EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH"

        @JvmStatic
        fun fromPath(path: String?): ImageSource =
            ImageSource().apply { arguments = bundleOf(EXTRA_IMAGE_PATH to path) }
    }
}
