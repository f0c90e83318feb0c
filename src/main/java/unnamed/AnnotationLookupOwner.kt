package unnamed

interface AnnotationLookupOwner : AnnotationOwner2 {
    /**
     * A linear scan where the first match wins. Annotations without a classId never match.
     */
    override fun findAnnotation(fqName: FqName): Annotation2? {
        for (annotation in annotations) {
            if (annotation.classId?.asSingleFqName() == fqName) {
                return annotation
            }
        }

        return null
    }
}
