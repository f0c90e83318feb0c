package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

/**
 * The liveness check on camera frames: finds the face in a frame (the pixels that differ from the
 * frame's background, read from its corner) and tells the view whether it sits inside the guide
 * rectangle, is too far or too close, and has its eyes open (dark pixels in the eye band).
 */
class FacePresenter(
    private val context: Context,
    private val detectionRect: DetectionRect
) {

    interface FaceView {
        fun onFaceNotCentered()
        fun onFaceOffAngle()
        fun onEyesClosed()
        fun onLivenessPassed(code: Int)
        fun onFaceTooFar()
        fun onFaceTooClose()
    }

    /** The guide rectangle in frame pixels; the eye band lies between the two eye margins. */
    data class DetectionRect(
        val faceTopMargin: Float,
        val faceLeftMargin: Float,
        val faceRightMargin: Float,
        val faceBottomMargin: Float,
        val leftEyeTopMargin: Float,
        val rightEyeTopMargin: Float,
        val leftEyeLeftMargin: Float,
        val rightEyeLeftMargin: Float
    )

    private var view: FaceView? = null

    fun attachView(view: FaceView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun processFrame(frame: Bitmap) {
        val v = view ?: return
        val background = frame.getPixel(0, 0)
        var left = frame.width
        var top = frame.height
        var right = -1
        var bottom = -1
        for (y in 0 until frame.height step 4) {
            for (x in 0 until frame.width step 4) {
                if (isSkin(frame.getPixel(x, y), background)) {
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
        }
        val r = detectionRect
        val rectWidth = r.faceRightMargin - r.faceLeftMargin
        when {
            right < 0 || left < r.faceLeftMargin || right > r.faceRightMargin ||
                top < r.faceTopMargin || bottom > r.faceBottomMargin -> v.onFaceNotCentered()
            right - left < rectWidth / 2 -> v.onFaceTooFar()
            right - left > rectWidth -> v.onFaceTooClose()
            !eyesOpen(frame, left, right, background) -> v.onEyesClosed()
            else -> v.onLivenessPassed(LIVENESS_PASSED)
        }
    }

    private fun isSkin(pixel: Int, background: Int): Boolean =
        pixel != background && brightness(pixel) > DARK

    private fun eyesOpen(frame: Bitmap, left: Int, right: Int, background: Int): Boolean {
        val from = detectionRect.leftEyeTopMargin.toInt().coerceIn(0, frame.height - 1)
        val to = detectionRect.rightEyeTopMargin.toInt().coerceIn(from, frame.height - 1)
        for (y in from..to step 2) {
            for (x in left..right step 2) {
                val p = frame.getPixel(x, y)
                if (p != background && brightness(p) <= DARK) return true
            }
        }
        return false
    }

    private fun brightness(pixel: Int): Int =
        (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3

    companion object {
        const val LIVENESS_PASSED = 1
        private const val DARK = 60
    }
}
