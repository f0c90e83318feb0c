/*
 * Delivers camera preview frames to registered listeners through a reusable preview buffer.
 * installCallback queues a buffer sized from the current preview parameters. Each frame the camera
 * fills is posted to a background executor, wrapped with the preview size and the frameSettings
 * degrees, and passed to every callback while the callbacks lock is held. Its array is then queued
 * back to the camera. setFrameCallback replaces all callbacks, and passing null stops delivery.
 */
package unnamed

import android.hardware.Camera

class CameraFrameHandler {
    private var previewSize: Resolution? = null
    private val callbacks = LinkedHashSet<(CameraFrame) -> Unit>()

    private val camera: Camera

    constructor(camera:Camera) {
        this.camera = camera
    }

    fun addCallback(callback: (CameraFrame) -> Unit) {
        synchronized(callbacks) {
            callbacks.add(callback)
        }
    }

    fun prepareBuffer(camera: Camera) {
        camera.addCallbackBuffer(createBuffer(camera.parameters))
    }

    private fun createBuffer(params:Camera.Parameters):ByteArray {
        FrameUtils.validate(params)
        // Sets the size that getPreviewSize returns; until a buffer has been prepared,
        // getPreviewSize throws.
        previewSize = Resolution(params.previewSize.width, params.previewSize.height)
        return ByteArray(FrameUtils.bufferSize(params.previewSize))
    }

    fun clearCallbacks() {
        synchronized(callbacks) {
            callbacks.clear()
        }
    }

    private fun processFrame(data:ByteArray) {
        val frame = CameraFrame(getPreviewSize(), data, frameSettings.degrees)
        for (callback in callbacks) {
            callback.invoke(frame)
        }
        // With setPreviewCallbackWithBuffer the camera fills only queued buffers, so this array is
        // reused for a later frame only after it is queued again here.
        recycleFrame(frame)
    }

    private fun postFrame(data:ByteArray) {
        ThreadUtils.backgroundExecutor().execute {
            synchronized(this@CameraFrameHandler.callbacks) {
                processFrame(data)
            }
        }
    }

    private fun recycleFrame(frame:CameraFrame) {
        camera.addCallbackBuffer(frame.data)
    }

    fun installCallback() {
        this.prepareBuffer(camera)
        this.camera.setPreviewCallbackWithBuffer { data, camera ->
            this.postFrame(data)
        }
    }

    fun stopCallback() {
        this.camera.setPreviewCallbackWithBuffer(null)
    }

    fun getPreviewSize():Resolution {
        return previewSize ?: throw IllegalStateException("previewSize is null. Frame was not added?")
    }

    var frameSettings:Orientation = Orientation.Vertical.PORTRAIT

    fun setFrameCallback(callback: ((CameraFrame) -> Unit)?) {
        clearCallbacks()
        if (callback == null) {
            stopCallback()
            return
        }
        addCallback(callback)
        installCallback()
    }
}
