/*
 * Declares a callback-based bitmap loader that can be cancelled and closed.
 */
package unnamed

import android.graphics.Bitmap
import th.co.fensalia.android.dtacone.model.Err

interface BitmapLoader {
    fun loadBitmap(bitmap: Bitmap, bitmapLoader: (Bitmap) -> Unit, loadError: (Err, Bitmap) -> Unit)

    fun cancel()

    fun close()
}
