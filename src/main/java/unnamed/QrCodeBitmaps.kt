package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** The eSIM activation code as a QR code the customer's phone scans (zxing), sized to the screen width. */
object QrCodeBitmaps {
    @JvmStatic
    fun createQrBitmap(content: String?, context: Context): Bitmap? {
        if (content.isNullOrEmpty()) return null
        val size = (context.resources.displayMetrics.widthPixels * 0.7f).toInt().coerceAtLeast(200)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
        val pixels = IntArray(size * size) { i -> if (matrix.get(i % size, i / size)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
