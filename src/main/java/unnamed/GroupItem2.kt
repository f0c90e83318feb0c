package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument as BaseCameraSource

/**
 * A camera source that also holds child sources.
 */
interface GroupItem2: BaseCameraSource {
    val children: List<BaseCameraSource>
}
