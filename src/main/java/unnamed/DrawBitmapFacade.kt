package unnamed

import android.graphics.Bitmap

/** Puts a text watermark over a saved image (the image named [bitmapName]) and keeps the result under that name. */
interface DrawBitmapFacade {
    fun createWatermarkedBitmap(bitmapName: String, waterMarkText: String): Bitmap
}
