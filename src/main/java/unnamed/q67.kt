package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawTypeImpl
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

object q67 : vc7 {
  override fun a(
    proto: ProtoBuf.Type,
    flexibleId: String,
    lowerBound: nf7,
    upperBound: nf7): hf7 {
    // Only the platform-type id is accepted; any other id yields an error type carrying both
    // bounds as text.
    if (flexibleId != "kotlin.jvm.PlatformType") {
      return th7.d(ErrorTypeKind.ERROR_FLEXIBLE_TYPE, flexibleId, lowerBound.toString(), upperBound.toString())
    } else if (proto.hasExtension(JvmProtoBuf.g)) {
      return RawTypeImpl(lowerBound, upperBound)
    } else {
      return KotlinTypeFactory.d(lowerBound, upperBound)
    }
  }
}
