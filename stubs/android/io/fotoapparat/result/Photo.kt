/* Stand-in for io.fotoapparat.result.Photo and BitmapPhoto (Fotoapparat, not served here). */
package io.fotoapparat.result

import android.graphics.Bitmap

/** A taken picture: the encoded JPEG and how far it is turned clockwise from the screen. */
class Photo(@JvmField val encodedImage: ByteArray, @JvmField val rotationDegrees: Int)

/** A decoded picture. */
class BitmapPhoto(@JvmField val bitmap: Bitmap, @JvmField val rotationDegrees: Int)
