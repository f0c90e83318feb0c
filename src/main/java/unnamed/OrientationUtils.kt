/*
 * Turns pairs of Orientation degree values into a rotation, using modulo-360 arithmetic that
 * depends on whether the image is mirrored. Each method returns its result through
 * Orientations.fromDegrees.
 */
package unnamed

object OrientationUtils {

    fun computeDisplayRotation(
        screenOrientation: Orientation,
        cameraOrientation: Orientation,
        mirror: Boolean
    ): Orientation {
        val normalizedScreen = screenOrientation.degrees
        val normalizedCamera = cameraOrientation.degrees
        val normalizedRotation: Int
        if (mirror) {
            // Mirrored: with screen 90 and camera 270, (360 − 360 % 360) % 360 gives 0.
            normalizedRotation = (360 - (normalizedScreen + normalizedCamera) % 360) % 360
        } else {
            // Adding 360 keeps the result non-negative. Camera 90 and screen 180 give (90 − 180 +
            // 360) % 360 = 270.
            normalizedRotation = (normalizedCamera - normalizedScreen + 360) % 360
        }
        return Orientations.fromDegrees(normalizedRotation)
    }

    fun computePreviewRotation(
        deviceOrientation: Orientation,
        cameraOrientation: Orientation,
        mirror: Boolean
    ): Orientation {
        val normalizedDevice = deviceOrientation.degrees
        val normalizedCamera = cameraOrientation.degrees
        val normalizedRotation: Int
        if (mirror) {
            // Mirrored: camera 270 and device 90 give (270 − 90 + 360) % 360 = 180.
            normalizedRotation = (normalizedCamera - normalizedDevice + 360) % 360
        } else {
            normalizedRotation = (normalizedCamera + normalizedDevice) % 360
        }
        // Subtracting from 360 means a zero result reaches fromDegrees as 360. A result of 90
        // becomes 270.
        return Orientations.fromDegrees(360 - normalizedRotation)
    }

    /**
     * Compute the relative rotation between the image and screen
     *
     * The screen rotation is applied as a multiplier in front camera, to account for mirroring
     * when taking image.
     */
    fun computeImageRotation(
        screenOrientation: Orientation,
        cameraOrientation: Orientation,
        mirror: Boolean
    ): Orientation {
        val normalizedScreen = screenOrientation.degrees
        val normalizedCamera = cameraOrientation.degrees
        val mult = (if (mirror) -1 else 1)
        // Adding 720 keeps the value positive even when mult is −1. Mirrored, screen 270 and
        // camera 270 give (720 − 270 − 270) % 360 = 180. Not mirrored, screen 90 and camera 270
        // give 540 % 360 = 180.
        val relativeRotation = ((720 + mult * normalizedScreen - normalizedCamera) % 360)
        return Orientations.fromDegrees(relativeRotation)
    }

}
