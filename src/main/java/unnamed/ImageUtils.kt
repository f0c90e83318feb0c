package unnamed

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

/** Pictures the app writes into the device's image store (a cropped profile picture). */
object ImageUtils {
    /**
     * A new, empty image entry in [directory] (under Pictures) for a picture in [format], named by
     * the current time; the caller writes the picture to the returned content Uri.
     */
    @JvmStatic
    fun createNewUri(context: Context, format: Bitmap.CompressFormat, directory: String): Uri {
        val png = format == Bitmap.CompressFormat.PNG
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + if (png) ".png" else ".jpg")
            put(MediaStore.Images.Media.MIME_TYPE, if (png) "image/png" else "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures" + directory)
            }
        }
        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("The image store refused a new picture")
    }
}
