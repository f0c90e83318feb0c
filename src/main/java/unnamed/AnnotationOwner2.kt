package unnamed

/**
 * Looks up annotations by fully qualified name, returning null when absent.
 */
interface AnnotationOwner2 : CodeElement {
    fun findAnnotation(fqName: FqName): Annotation2?
    val annotations: Collection<Annotation2>
    fun isEmpty(): Boolean
}
