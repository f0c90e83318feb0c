package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument as BaseCameraSource
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType as CameraOrientation

/**
 * A camera source that also exposes a CameraOrientation on top of the base source contract.
 */
interface ScreenCameraSource : BaseCameraSource {
    val orientation : CameraOrientation
}
