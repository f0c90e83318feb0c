/*
 * Renders a string as a QR code bitmap with zxing in two ways. The object method makes a square
 * sized from the screen width, with margin hint 1, and builds it from one pixel array. The String
 * extension sizes the code from dp through DisplayUtils, sets pixels one at a time and returns
 * null on WriterException.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import kotlin.math.roundToInt

/** The eSIM activation code as a QR code the customer's phone scans (zxing), sized to the screen width. */
object QrCodeBitmaps {
    @JvmStatic
    fun createQrBitmap(content: String?, context: Context): Bitmap? {
        if (content.isNullOrEmpty()) return null
        // The size is 70% of the screen width, with a floor of 200 px: 1080 gives 756, while 250
        // gives 175 and is raised to 200.
        val size = (context.resources.displayMetrics.widthPixels * 0.7f).toInt().coerceAtLeast(200)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
        // Index i maps row-major to x = i % size, y = i / size, which matches the layout that
        // createBitmap expects for the array.
        val pixels = IntArray(size * size) { i -> if (matrix.get(i % size, i / size)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}

fun String.createQrBitmap(context: Context,
                          sizeWidth: Float = 300f,
                          sizeHeight: Float = 300f) = try {
  // Width and height are converted from dp separately and rounded, so non-square sizes can be
  // requested.
  val bits = QRCodeWriter().encode(this,
                     BarcodeFormat.QR_CODE,
                     DisplayUtils.dpToPx(context, sizeWidth).roundToInt(),
                     DisplayUtils.dpToPx(context, sizeHeight).roundToInt())
  val matrixWidth = bits.width
  val matrixHeight = bits.height
  val bmp = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
  for (x in 0 until matrixWidth) {
    for (y in 0 until matrixHeight) {
      bmp.setPixel(x, y, if (bits.get(x, y)) Color.BLACK else Color.WHITE)
    }
  }
  bmp
} catch (ex: WriterException) {
  ex.printStackTrace()
  null
}
