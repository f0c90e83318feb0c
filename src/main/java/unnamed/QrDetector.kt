package unnamed

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

/*
 * The code scanner the photo-by-QR screen reads frames with (a client from QrDetectorFactory with
 * QrOptions, fed QrImages, answering QrBarcodes through a QrTask), done with ZXing.
 */

/** Which codes a detector looks for: a mask of FORMAT_* values, 0 for all. */
class QrOptions private constructor(val formats: Int) {
    class Builder {
        private var formats = 0

        fun setFormat(format: Int): Builder {
            formats = format
            return this
        }

        fun build() = QrOptions(formats)
    }

    companion object {
        const val FORMAT_ALL = 0
        const val FORMAT_QR_CODE = 256
    }
}

/** A picture to look for codes in. */
class QrImage private constructor(val bitmap: Bitmap) {
    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap) = QrImage(bitmap)
    }
}

/** A code found in a picture: its text and what the text is (TYPE_URL for web addresses, else TYPE_TEXT). */
class QrBarcode(private val result: Result) {
    fun rawValue(): String? = result.text

    fun displayValue(): String? = result.text

    fun valueType(): Int {
        val text = result.text ?: return TYPE_UNKNOWN
        return if (text.startsWith("http://", true) || text.startsWith("https://", true)) TYPE_URL else TYPE_TEXT
    }

    companion object {
        const val TYPE_UNKNOWN = 0
        const val TYPE_TEXT = 7
        const val TYPE_URL = 8
    }
}

/**
 * The outcome of one detection, handed to the callbacks as they are added: onSuccess with the
 * codes found (empty when none), onFailure with what went wrong, onComplete either way.
 */
class QrTask internal constructor(private val barcodes: List<QrBarcode>?, private val error: Exception?) {
    fun onSuccess(callback: (List<QrBarcode>) -> Unit): QrTask {
        barcodes?.let(callback)
        return this
    }

    fun onFailure(callback: (Exception) -> Unit): QrTask {
        error?.let(callback)
        return this
    }

    fun onComplete(callback: () -> Unit): QrTask {
        callback()
        return this
    }
}

class QrDetector internal constructor(private val options: QrOptions) {
    private val reader = MultiFormatReader().apply {
        val hints = HashMap<DecodeHintType, Any>()
        if (options.formats and QrOptions.FORMAT_QR_CODE != 0) {
            hints[DecodeHintType.POSSIBLE_FORMATS] = listOf(BarcodeFormat.QR_CODE)
        }
        hints[DecodeHintType.TRY_HARDER] = true
        setHints(hints)
    }

    /** Looks for codes in image; a picture without a readable code gives an empty list. */
    fun process(image: QrImage): QrTask = try {
        val bitmap = image.bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val result = synchronized(reader) { reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))) }
        QrTask(listOf(QrBarcode(result)), null)
    } catch (e: NotFoundException) {
        QrTask(emptyList(), null)
    } catch (e: ChecksumException) {
        QrTask(emptyList(), null)
    } catch (e: FormatException) {
        QrTask(emptyList(), null)
    } catch (e: Exception) {
        QrTask(null, e)
    } finally {
        synchronized(reader) { reader.reset() }
    }
}

class QrDetectorFactory private constructor() {
    fun getClient(options: QrOptions) = QrDetector(options)

    companion object {
        private val instance = QrDetectorFactory()

        @JvmStatic
        fun getInstance() = instance
    }
}
