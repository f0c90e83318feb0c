package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as ClassifierDescriptor2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttribute as TypeAnnotations
import kotlin.reflect.jvm.internal.impl.types.TypeAttributeTranslator as AnnotationsFactoryInterface
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes as TypeAttributeSet
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor as TypeSystem

object AnnotationsFactory : AnnotationsFactoryInterface {
    override fun toAttributes(
            annotations: Annotations,
            typeSystem: TypeSystem?,
            typeConstructor: ClassifierDescriptor2?
    ): TypeAttributeSet {
        return when {
            // Empty annotations map to the shared empty set. Otherwise they are all wrapped in a
            // single TypeAnnotations attribute.
            annotations.isEmpty() -> (TypeAttributeSet.Companion).getEmpty()
            else -> (TypeAttributeSet.Companion).create(
                    listOf(TypeAnnotations(annotations))
            )
        }
    }
}
