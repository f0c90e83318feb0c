package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter as kn5
import kotlin.math.roundToInt

/**
 * Sizes are in dp and are converted and rounded to pixels. Returns null instead of throwing when
 * encoding fails with WriterException.
 */
fun String.createQrBitmap(context: Context,
                          sizeWidth: Float = 300f,
                          sizeHeight: Float = 300f) = try {
  val bits = kn5().encode(this,
                     BarcodeFormat.QR_CODE,
                     DisplayUtils.dpToPx(context, sizeWidth).roundToInt(),
                     DisplayUtils.dpToPx(context, sizeHeight).roundToInt())
  val matrixWidth = bits.width
  val matrixHeight = bits.height
  val bmp = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
  // One setPixel call per pixel, so a 600x600 result costs 360,000 calls.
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
