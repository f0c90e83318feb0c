package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType as k57
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType as r57

interface JavaWildcardType : k57 {
  fun isExtends(): Boolean
  /**
   * May be null, so callers must handle a missing type.
   */
  val type: r57?
}
