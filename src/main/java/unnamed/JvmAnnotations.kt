package unnamed

object JvmAnnotations {
    /**
     * LinkedHashSet keeps the ids in the order listed.
     */
    val annotationIds: Set<QualifiedClassId> =
            listOf(JvmAnnotationNames.a, JvmAnnotationNames.k, JvmAnnotationNames.l,
                    JvmAnnotationNames.d, JvmAnnotationNames.f, JvmAnnotationNames.i)
                    .mapTo(LinkedHashSet()) { QualifiedClassId.topLevel(it) }

    val repeatableAnnotationId: QualifiedClassId =
            QualifiedClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    /**
     * True when the class metadata carries the container annotation. Returning null skips
     * annotation arguments, since only presence matters.
     */
    fun hasRepeatableAnnotation(klass: KotlinClassSource): Boolean {
        var found = false
        klass.visitClassMetadata(object : KotlinClassSource.MemberVisitor {
            override fun visitAnnotation(classId: QualifiedClassId, source: SourceInfo): KotlinClassSource.AnnotationVisitor? {
                if (classId == MetaAnnotationIds.INSTANCE.containerAnnotationId()) {
                    found = true
                }

                return null
            }

            override fun visitEnd() {}
        }, null)
        return found
    }

}
