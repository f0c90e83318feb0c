/*
 * Checks whether a bitmap contains at least the minimum number of faces, a count stored in
 * AppConfig2 as a string that defaults to "1". The time of each full-size detection is measured.
 * If one takes longer than 15 seconds, the PREF_SLOW_FACE_DETECT flag is saved, and later calls
 * read it and take the scaled-down branch.
 */
package unnamed

import android.graphics.Bitmap
import com.google.android.gms.vision.Frame

import java.util.concurrent.TimeUnit

open class FaceDetectionChecker(private val detector: com.google.android.gms.vision.face.FaceDetector, private val prefs: AppConfig2) {

    open fun hasEnoughFaces(bitmap: Bitmap): Boolean {

        val minFaceCountString = prefs.getString("prepaid.registration.camera.face.detected.minimum", "1")

        // Once a detection has taken over 15 seconds, later checks run on a quarter-size bitmap
        if (prefs.getBoolean("PREF_SLOW_FACE_DETECT")) {
            val slowWidth = bitmap.width
            val slowHeight = bitmap.height
            // Integer division sets the size, so a 1000x750 bitmap becomes 250x187.
            val slowBitmap = Bitmap.createScaledBitmap(bitmap, slowWidth / 4, slowHeight / 4, true)
            val slowFrame = Frame.Builder().setBitmap(slowBitmap).build()
            // parseInt throws NumberFormatException if the stored minimum is not a number.
            val enoughFaceCount = detector.detect(slowFrame).size() >= Integer.parseInt(minFaceCountString!!)
            return enoughFaceCount
        } else {
            val frame = Frame.Builder().setBitmap(bitmap).build()

            val startTime = System.nanoTime()
            val enoughFaceCount = detector.detect(frame).size() >= Integer.parseInt(minFaceCountString!!)
            val endTime = System.nanoTime()
            val elapsedTime = (endTime - startTime)
            // convert truncates toward zero, so 15.9 seconds counts as 15 and leaves the flag
            // unset.
            if (TimeUnit.SECONDS.convert(elapsedTime, TimeUnit.NANOSECONDS) > 15) {
                prefs.putBoolean("PREF_SLOW_FACE_DETECT", true)
            }

            return enoughFaceCount
        }
    }
}
