/*
 * Extends AnnotationLoader with two loaders for a deserialized property's annotations, one for its
 * backing field and one for its delegate field, each returning the caller-chosen result type C.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationLoader
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A [AnnotationLoader] with additional loaders for properties.
 */
interface ProtoPropertyAnnotationLoader<A, out C> : AnnotationLoader<A> {
    fun loadBackingFieldAnnotations(
        container: ProtoContainer,
        propertySignature: ProtoBuf.Property,
        property: KotlinType
    ): C

    fun loadDelegateFieldAnnotations(
        container: ProtoContainer,
        propertySignature: ProtoBuf.Property,
        property: KotlinType
    ): C
}
