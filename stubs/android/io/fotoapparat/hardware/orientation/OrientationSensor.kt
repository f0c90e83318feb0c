/*
 * Stand-in for io.fotoapparat.hardware.orientation.OrientationSensor (Fotoapparat, not served
 * here). A device stand-in: there is no orientation sensor to listen to, so it only records
 * whether it is listening.
 */
package io.fotoapparat.hardware.orientation

import android.content.Context

open class OrientationSensor(private val context: Context) {
    internal var listening = false

    fun stop() {
        listening = false
    }
}
