package th.co.fensalia.android.dtacone.model.take_photo

import android.graphics.Bitmap

/** A QR code read by the scanner: the frame it was read from and the text it holds. */
data class QrResult(
    val qrImage: Bitmap? = null,
    val qrData: String? = null
) {
    /** The text of the code. */
    val value: String? get() = qrData

    /** The text of the code as the address a customer-portal code opens. */
    val url: String? get() = qrData
}
