/*
 * Stand-in for io.fotoapparat.Fotoapparat (Fotoapparat, not served here). A device stand-in:
 * there is no camera, so start() opens a simulated back camera that shows a dark preview, and
 * takePicture() delivers a plain generated JPEG. What the camera sees may be given as a picture
 * file named by the system property "camera.scene.image" (as the barcode scanner stand-in reads
 * "barcode.scanner.data"): while it is set, the running camera hands the configured frame
 * processor a preview frame (NV21) of that picture every 200 ms on its own thread, as the library
 * does, and takePicture() photographs it. Selecting a lens
 * the simulated device lacks, or taking a picture while stopped, fails as the library does: the
 * error callback gets a CameraException and the pending result gives null.
 */
package io.fotoapparat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import io.fotoapparat.preview.Frame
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
    private var frames: Thread? = null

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
        startFrames()
        logger.log("Camera started")
    }

    /** Stops the preview and closes the camera. */
    fun stop() {
        if (!started) return
        started = false
        frames?.interrupt()
        frames = null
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
            Photo(scene(size)?.let { jpeg(it, quality) } ?: generateJpeg(size, quality), 0)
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

    /** Hands the frame processor a frame of the scene while the camera runs and a scene is given. */
    private fun startFrames() {
        val processor = cameraConfiguration.frameProcessor ?: return
        val size = view.previewResolution ?: return
        frames = Thread({
            try {
                while (!Thread.currentThread().isInterrupted) {
                    scene(size)?.let { processor(Frame(size, nv21(it), 0)) }
                    Thread.sleep(FRAME_MILLIS)
                }
            } catch (e: InterruptedException) {
            }
        }, "fotoapparat-frames").apply {
            isDaemon = true
            start()
        }
    }

    /** The picture named by camera.scene.image fitted in the middle of a white view of SIZE, or null without one. */
    private fun scene(size: Resolution): Bitmap? {
        val path = System.getProperty(SCENE_PROPERTY)?.takeIf { it.isNotEmpty() } ?: return null
        val picture = BitmapFactory.decodeFile(path) ?: return null
        val scale = minOf(size.width.toFloat() / picture.width, size.height.toFloat() / picture.height)
        val w = picture.width * scale
        val h = picture.height * scale
        val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val left = (size.width - w) / 2
        val top = (size.height - h) / 2
        canvas.drawBitmap(picture, null, android.graphics.RectF(left, top, left + w, top + h), Paint(Paint.FILTER_BITMAP_FLAG))
        picture.recycle()
        return bitmap
    }

    private fun jpeg(bitmap: Bitmap, quality: Int): ByteArray {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        bitmap.recycle()
        return out.toByteArray()
    }

    /** The bitmap as a camera preview frame: NV21 (full-size Y plane, then interleaved V/U at half size). */
    private fun nv21(bitmap: Bitmap): ByteArray {
        val w = bitmap.width
        val h = bitmap.height
        val argb = IntArray(w * h)
        bitmap.getPixels(argb, 0, w, 0, 0, w, h)
        bitmap.recycle()
        val out = ByteArray(w * h + 2 * ((w + 1) / 2) * ((h + 1) / 2))
        var uv = w * h
        for (y in 0 until h) {
            for (x in 0 until w) {
                val c = argb[y * w + x]
                val r = (c shr 16) and 0xff
                val g = (c shr 8) and 0xff
                val b = c and 0xff
                out[y * w + x] = (((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).coerceIn(0, 255).toByte()
                if (y % 2 == 0 && x % 2 == 0) {
                    out[uv++] = (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).coerceIn(0, 255).toByte()
                    out[uv++] = (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).coerceIn(0, 255).toByte()
                }
            }
        }
        return out
    }

    private companion object {
        const val SCENE_PROPERTY = "camera.scene.image"
        const val FRAME_MILLIS = 200L

        /** The simulated device: one back camera with a 4:3 and a 16:9 size. */
        val availableLenses: List<LensPosition> = listOf(LensPosition.Back)
        val availableResolutions: List<Resolution> = listOf(Resolution(640, 480), Resolution(1280, 720))
    }
}
