package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.types.KotlinType as hf7
import kotlin.reflect.jvm.internal.impl.types.SimpleType as nf7

interface FlexibleTypeDeserializer {
    fun create(proto: ProtoBuf.Type, flexibleId: String, lowerBound: nf7, upperBound: nf7): hf7

    // Rejects every call.
    object ThrowingDeserializer : FlexibleTypeDeserializer {
        /**
         * Always throws, so any path that reaches a flexible type through this instance fails
         * immediately.
         */
        override fun create(proto: ProtoBuf.Type, flexibleId: String, lowerBound: nf7, upperBound: nf7): hf7 {
            throw IllegalArgumentException("This method should not be used.")
        }
    }
}
