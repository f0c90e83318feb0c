package unnamed

class FqNameAnnotations(private val fqNameToMatch: FqName) : Annotations {

    /**
     * Reports non-empty, yet iteration yields nothing; lookups go through findAnnotation only.
     */
    override val isEmpty: Boolean get() = false

    override fun findAnnotation(fqName: FqName) =
        if (fqName == fqNameToMatch) EnhancedTypeDescriptor else null

    override fun iterator(): Iterator<AnnotationItem> = emptyList<AnnotationItem>().iterator()
}
