package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlin.math.max
import kotlin.math.roundToInt

/** A blurred copy of a picture, to cover a camera preview with. */
object BitmapBlur {
    /**
     * Blurs bitmap by radius (in pixels of the picture): it is scaled down by the radius and drawn
     * back up with filtering, which smooths it over about that many pixels.
     */
    @JvmStatic
    fun blur(bitmap: Bitmap, resources: Resources, radius: Float): Drawable {
        val factor = max(1f, radius)
        val width = max(1, (bitmap.width / factor).roundToInt())
        val height = max(1, (bitmap.height / factor).roundToInt())
        val small = Bitmap.createScaledBitmap(bitmap, width, height, true)
        val blurred = Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
        return BitmapDrawable(resources, blurred)
    }
}
