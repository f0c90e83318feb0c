package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument

/**
 * Adds a nullable value of any type to JavaAnnotationArgument.
 */
interface ValueHolder2: JavaAnnotationArgument {
    val value: Any?
}
