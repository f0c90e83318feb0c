package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument as BaseCameraSource

/**
 * Adds a nullable value of any type to BaseCameraSource.
 */
interface ValueHolder2: BaseCameraSource {
    val value: Any?
}
