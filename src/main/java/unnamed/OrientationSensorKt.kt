/*
 * Extension that stops the sensor by delegating to its own stop method.
 */
package unnamed

import io.fotoapparat.hardware.orientation.OrientationSensor

fun OrientationSensor.stopSensor() {
    this.stop()
}
