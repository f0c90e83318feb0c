package unnamed

object AnnotationsFactory : AnnotationsFactoryInterface {
    override fun createAnnotations(
            annotations: Annotations,
            typeSystem: TypeSystem?,
            typeConstructor: ClassifierDescriptor2?
    ): TypeAttributeSet {
        return when {
            // Empty annotations map to the shared empty set. Otherwise they are all wrapped in a
            // single TypeAnnotations attribute.
            annotations.isEmpty() -> TypeAttributeSet.empty()
            else -> TypeAttributeSet.create(
                    listOf(TypeAnnotations(annotations))
            )
        }
    }
}
