package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType as CameraOrientation

/**
 * Adds nesting details to CameraOrientation; outerClass may be null.
 */
interface ClassInfo : CameraOrientation {
    val isLocal: Boolean
    val outerClass: CameraOrientation?
}
