package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.view.View
import java.io.IOException

/**
 * Saves what [view] shows (a receipt card) to the gallery as a JPEG named [fileName], described by
 * [title]. Throws when the view has no size yet or the gallery refuses the image, so callers can
 * retry and report it.
 */
fun saveViewAsImage(view: View, context: Context, fileName: String, title: String) {
    if (view.width <= 0 || view.height <= 0) throw IOException("view not laid out")
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, fileName, title)
        ?: throw IOException("gallery did not take $fileName")
}
