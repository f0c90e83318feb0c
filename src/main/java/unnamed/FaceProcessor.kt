package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import com.liveness.face_detection.CameraSource
import com.liveness.face_detection.GraphicOverlay

/**
 * The camera source of the liveness screen: while it runs it hands each camera frame to its
 * frame processor (the FacePresenter). There is no camera device here, so the frames are a plain
 * placeholder made in code, of the overlay's size: a grey background with a light face oval in
 * the middle and two dark eyes.
 */
class FaceProcessor(
    private val activity: Activity,
    private val overlay: GraphicOverlay?
) : CameraSource() {

    private var facing = 0
    private var frameProcessor: FacePresenter? = null
    private var running = false
    private val handler = Handler(Looper.getMainLooper())

    private val deliver = object : Runnable {
        override fun run() {
            if (!running) return
            frameProcessor?.processFrame(placeholderFrame())
            handler.postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    fun setCameraFacing(facing: Int) {
        this.facing = facing
    }

    fun setFrameProcessor(processor: FacePresenter) {
        frameProcessor = processor
    }

    override fun start() {
        super.start()
        running = true
        handler.removeCallbacks(deliver)
        handler.post(deliver)
    }

    override fun stop() {
        running = false
        handler.removeCallbacks(deliver)
        super.stop()
    }

    override fun release() {
        frameProcessor = null
        super.release()
    }

    private fun placeholderFrame(): Bitmap {
        val width = overlay?.width?.takeIf { it > 0 } ?: 720
        val height = overlay?.height?.takeIf { it > 0 } ?: 1280
        val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(frame)
        canvas.drawColor(Color.GRAY)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val cx = width / 2f
        val cy = height * 0.45f
        val rx = width * 0.3f
        val ry = width * 0.38f
        paint.color = Color.rgb(232, 201, 168)
        canvas.drawOval(cx - rx, cy - ry, cx + rx, cy + ry, paint)
        paint.color = Color.rgb(30, 30, 30)
        canvas.drawCircle(cx - rx * 0.4f, cy, width * 0.03f, paint)
        canvas.drawCircle(cx + rx * 0.4f, cy, width * 0.03f, paint)
        return frame
    }

    companion object {
        private const val FRAME_INTERVAL_MS = 500L
    }
}
