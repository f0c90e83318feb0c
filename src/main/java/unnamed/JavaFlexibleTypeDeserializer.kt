package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawTypeImpl
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.FlexibleTypeDeserializer as vc7
import kotlin.reflect.jvm.internal.impl.types.KotlinType as hf7
import kotlin.reflect.jvm.internal.impl.types.SimpleType as nf7
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as th7

object JavaFlexibleTypeDeserializer : vc7 {
  override fun create(
    proto: ProtoBuf.Type,
    flexibleId: String,
    lowerBound: nf7,
    upperBound: nf7): hf7 {
    // Only the platform-type id is accepted; any other id yields an error type carrying both
    // bounds as text.
    if (flexibleId != "kotlin.jvm.PlatformType") {
      return th7.createErrorType(ErrorTypeKind.ERROR_FLEXIBLE_TYPE, flexibleId, lowerBound.toString(), upperBound.toString())
    } else if (proto.hasExtension(JvmProtoBuf.isRaw)) {
      return RawTypeImpl(lowerBound, upperBound)
    } else {
      return KotlinTypeFactory.flexibleType(lowerBound, upperBound)
    }
  }
}
