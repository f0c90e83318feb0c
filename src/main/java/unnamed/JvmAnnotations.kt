package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as SourceInfo
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi as MetaAnnotationIds
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass as KotlinClassSource
import kotlin.reflect.jvm.internal.impl.name.ClassId as QualifiedClassId

object JvmAnnotations {
    /**
     * LinkedHashSet keeps the ids in the order listed.
     */
    val annotationIds: Set<QualifiedClassId> =
            listOf(JvmAnnotationNames.METADATA_FQ_NAME, JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION, JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
                    JvmAnnotationNames.TARGET_ANNOTATION, JvmAnnotationNames.RETENTION_ANNOTATION, JvmAnnotationNames.DOCUMENTED_ANNOTATION)
                    .mapTo(LinkedHashSet()) { QualifiedClassId.topLevel(it) }

    val repeatableAnnotationId: QualifiedClassId =
            QualifiedClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    /**
     * True when the class metadata carries the container annotation. Returning null skips
     * annotation arguments, since only presence matters.
     */
    fun hasRepeatableAnnotation(klass: KotlinClassSource): Boolean {
        var found = false
        klass.loadClassAnnotations(object : KotlinClassSource.AnnotationVisitor {
            override fun visitAnnotation(classId: QualifiedClassId, source: SourceInfo): KotlinClassSource.AnnotationArgumentVisitor? {
                if (classId == MetaAnnotationIds.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
                    found = true
                }

                return null
            }

            override fun visitEnd() {}
        }, null)
        return found
    }

}
