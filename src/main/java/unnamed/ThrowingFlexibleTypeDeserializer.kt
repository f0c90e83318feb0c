package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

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
