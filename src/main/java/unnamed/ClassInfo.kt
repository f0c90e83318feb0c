package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType

/**
 * Adds nesting details to JavaType; outerClass may be null.
 */
interface ClassInfo : JavaType {
    val isLocal: Boolean
    val outerClass: JavaType?
}
