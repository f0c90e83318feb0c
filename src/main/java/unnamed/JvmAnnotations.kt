/*
 * Holds fixed JVM annotation class ids for Kotlin reflection internals, and checks a compiled
 * class for the repeatable-container meta-annotation.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

object JvmAnnotations {
    /**
     * Six top-level ClassIds, built once in the listed order into a LinkedHashSet, giving quick
     * membership checks and a stable iteration order.
     */
    val annotationIds: Set<ClassId> =
            listOf(JvmAnnotationNames.METADATA_FQ_NAME, JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION, JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
                    JvmAnnotationNames.TARGET_ANNOTATION, JvmAnnotationNames.RETENTION_ANNOTATION, JvmAnnotationNames.DOCUMENTED_ANNOTATION)
                    .mapTo(LinkedHashSet()) { ClassId.topLevel(it) }

    val repeatableAnnotationId: ClassId =
            ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    fun hasRepeatableAnnotation(klass: KotlinJvmBinaryClass): Boolean {
        var found = false
        // Returning null from visitAnnotation skips each annotation's arguments. found turns true
        // only when some class annotation equals the JvmAbi container meta-annotation. With no
        // such annotation, the result is false.
        klass.loadClassAnnotations(object : KotlinJvmBinaryClass.AnnotationVisitor {
            override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
                if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
                    found = true
                }

                return null
            }

            override fun visitEnd() {}
        }, null)
        return found
    }

}
