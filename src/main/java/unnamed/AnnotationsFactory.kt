/*
 * Converts a set of annotations into type attributes for the reflection type system.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttribute
import kotlin.reflect.jvm.internal.impl.types.TypeAttributeTranslator
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

object AnnotationsFactory : TypeAttributeTranslator {
    /**
     * Neither of the two nullable parameters is read. The result depends only on whether
     * annotations is empty, so the same annotations always give equal attributes whatever the type
     * constructor or declaration.
     */
    override fun toAttributes(
            annotations: Annotations,
            typeSystem: TypeConstructor?,
            typeConstructor: DeclarationDescriptor?
    ): TypeAttributes {
        return when {
            // Empty annotations map to the shared empty set. Otherwise they are all wrapped in a
            // single AnnotationsTypeAttribute attribute.
            annotations.isEmpty() -> (TypeAttributes.Companion).getEmpty()
            else -> (TypeAttributes.Companion).create(
                    listOf(AnnotationsTypeAttribute(annotations))
            )
        }
    }
}
