/*
 * An interface for a JavaType that exposes an isExtends flag and an optional nested JavaType.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType

interface JavaWildcardType : JavaType {
  fun isExtends(): Boolean
  val type: JavaType?
}
