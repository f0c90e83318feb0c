/*
 * Builds the Kotlin type for a serialized flexible type from its id, its proto and its lower and
 * upper bounds, as kotlin-reflect's deserializer asks. Being an object, one stateless instance
 * answers every call.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawTypeImpl
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

object JavaFlexibleTypeDeserializer : kotlin.reflect.jvm.internal.impl.serialization.deserialization.FlexibleTypeDeserializer {
  override fun create(
    proto: ProtoBuf.Type,
    flexibleId: String,
    lowerBound: SimpleType,
    upperBound: SimpleType): KotlinType {
    // Only the platform-type id is accepted; any other id yields an error type carrying both
    // bounds as text.
    if (flexibleId != "kotlin.jvm.PlatformType") {
      return ErrorUtils.createErrorType(ErrorTypeKind.ERROR_FLEXIBLE_TYPE, flexibleId, lowerBound.toString(), upperBound.toString())
    } else if (proto.hasExtension(JvmProtoBuf.isRaw)) {
      return RawTypeImpl(lowerBound, upperBound)
    } else {
      // Without that extension, the two bounds form an ordinary flexible type.
      return KotlinTypeFactory.flexibleType(lowerBound, upperBound)
    }
  }
}
