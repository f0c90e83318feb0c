/* Stand-in for io.fotoapparat.exception.camera.CameraException (Fotoapparat, not served here). */
package io.fotoapparat.exception.camera

open class CameraException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
