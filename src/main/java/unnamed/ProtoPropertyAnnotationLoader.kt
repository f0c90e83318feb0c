package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationLoader as ProtoAnnotationLoader
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer as DeclarationContainer
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType

/**
 * A [ProtoAnnotationLoader] with additional loaders for properties.
 */
interface ProtoPropertyAnnotationLoader<A, out C> : ProtoAnnotationLoader<A> {
    /**
     * Returns annotations on the property's backing field, typed as C.
     */
    fun loadBackingFieldAnnotations(
        container: DeclarationContainer,
        propertySignature: ProtoBuf.Property,
        property: AbstractKotlinType
    ): C

    /**
     * Same, but for the field holding the property's delegate.
     */
    fun loadDelegateFieldAnnotations(
        container: DeclarationContainer,
        propertySignature: ProtoBuf.Property,
        property: AbstractKotlinType
    ): C
}
