/*
 * Stand-in for io.fotoapparat.Fotoapparat (Fotoapparat, not served here). A device stand-in:
 * there is no camera, so start() opens a simulated back camera that shows a dark preview and
 * takes no preview frames, and takePicture() delivers a plain generated JPEG. Selecting a lens
 * the simulated device lacks, or taking a picture while stopped, fails as the library does: the
 * error callback gets a CameraException and the pending result gives null.
 */
package io.fotoapparat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.log.Logger
import io.fotoapparat.log.none
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.Photo
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.single
import io.fotoapparat.view.CameraView
import io.fotoapparat.view.FocusView
import java.io.ByteArrayOutputStream
import java.util.concurrent.FutureTask

class Fotoapparat @JvmOverloads constructor(
        private val context: Context,
        private val view: CameraView,
        private val focusView: FocusView? = null,
        private val lensPosition: Iterable<LensPosition>.() -> LensPosition? = single(LensPosition.Back),
        scaleType: ScaleType = ScaleType.CenterCrop,
        private val cameraConfiguration: CameraConfiguration = CameraConfiguration(),
        private val cameraErrorCallback: (CameraException) -> Unit = {},
        private val logger: Logger = none()
) {
    private var started = false

    init {
        view.scaleType = scaleType
    }

    /** Opens the camera chosen by the lens selector and starts the preview. */
    fun start() {
        if (started) return
        if (lensPosition.invoke(availableLenses) == null) {
            cameraErrorCallback(CameraException("No camera matches the lens position selector"))
            return
        }
        started = true
        view.previewResolution = cameraConfiguration.previewResolution.invoke(availableResolutions)
        view.showPreview(true)
        logger.log("Camera started")
    }

    /** Stops the preview and closes the camera. */
    fun stop() {
        if (!started) return
        started = false
        view.showPreview(false)
        logger.log("Camera stopped")
    }

    /** Takes a picture at the configured picture resolution and JPEG quality. */
    fun takePicture(): PhotoResult {
        val task = FutureTask {
            if (!started) throw CameraException("The camera is not started")
            val size = cameraConfiguration.pictureResolution.invoke(availableResolutions)
                    ?: throw CameraException("No picture resolution matches the selector")
            val quality = cameraConfiguration.jpegQuality.invoke(0..100) ?: 90
            Photo(generateJpeg(size, quality), 0)
        }
        task.run()
        return PhotoResult(task, logger)
    }

    private fun generateJpeg(size: Resolution, quality: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.LTGRAY)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        canvas.drawRect(size.width / 8f, size.height / 6f, size.width * 7 / 8f, size.height * 5 / 6f, paint)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        bitmap.recycle()
        return out.toByteArray()
    }

    private companion object {
        /** The simulated device: one back camera with a 4:3 and a 16:9 size. */
        val availableLenses: List<LensPosition> = listOf(LensPosition.Back)
        val availableResolutions: List<Resolution> = listOf(Resolution(640, 480), Resolution(1280, 720))
    }
}
