/*
 * Stand-in for io.fotoapparat.hardware.orientation.OrientationSensor (Fotoapparat, not served
 * here). A device stand-in: there is no orientation sensor here, so there is nothing to listen
 * to and stop() has nothing to release.
 */
package io.fotoapparat.hardware.orientation

import android.content.Context

open class OrientationSensor(@Suppress("UNUSED_PARAMETER") context: Context) {

    fun stop() = Unit
}
