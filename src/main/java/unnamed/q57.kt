package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType as k57
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType as r57

interface q57 : k57 {
  fun b(): Boolean
  /**
   * May be null, so callers must handle a missing type.
   */
  val type: r57?
}
