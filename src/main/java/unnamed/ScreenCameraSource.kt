package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType

/**
 * A camera source that also exposes a JavaType on top of the base source contract.
 */
interface ScreenCameraSource : JavaAnnotationArgument {
    val orientation : JavaType
}
