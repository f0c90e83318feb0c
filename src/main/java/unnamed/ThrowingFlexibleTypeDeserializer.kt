/*
 * Declares the hook that builds a flexible KotlinType from its protobuf form, a flexible id and
 * lower and upper bounds. ThrowingDeserializer is an instance that throws IllegalArgumentException
 * for any input.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType

interface FlexibleTypeDeserializer {
    fun create(proto: ProtoBuf.Type, flexibleId: String, lowerBound: SimpleType, upperBound: SimpleType): KotlinType

    // Rejects every call.
    object ThrowingDeserializer : FlexibleTypeDeserializer {
        override fun create(proto: ProtoBuf.Type, flexibleId: String, lowerBound: SimpleType, upperBound: SimpleType): KotlinType {
            throw IllegalArgumentException("This method should not be used.")
        }
    }
}
