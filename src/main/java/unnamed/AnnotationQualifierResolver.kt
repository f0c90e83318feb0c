/*
 * Adapts the generic annotation type-qualifier resolution to annotation descriptors. The base
 * class, configured by the enhancement state, calls these hooks to read an annotation's name, a
 * key for its class, the annotations placed on that class, and the enum entry names among its
 * arguments. Argument names come from a recursive walk that flattens arrays and keeps only enum
 * values.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.AbstractAnnotationTypeQualifierResolver
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeEnhancementState
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

internal class AnnotationQualifierResolver(
    javaTypeEnhancementState: JavaTypeEnhancementState
) : AbstractAnnotationTypeQualifierResolver<AnnotationDescriptor>(javaTypeEnhancementState) {

    /**
     * Example: arguments value = [A, B] and other = C give ["A", "B"] when includeAllowedTargets
     * is true and ["A", "B", "C"] when it is false.
     */
    override fun enumArguments(annotationItem: AnnotationDescriptor, includeAllowedTargets: Boolean): Iterable<String> {
        return buildList {
            for ((name, value) in annotationItem.allValueArguments) {
                // When the flag is set, only the primary argument contributes names
                addAll(
                    if (includeAllowedTargets && name != JvmAnnotationNames.DEFAULT_ANNOTATION_MEMBER_NAME) emptyList()
                    else extractEnumValueNames(value)
                )
            }
        }
    }

    override fun getFqName(annotationItem: AnnotationDescriptor) = annotationItem.fqName

    /**
     * Two annotations of the same class share one key; the class must resolve, or the !! throws.
     */
    override fun getKey(annotationItem: AnnotationDescriptor): Any = DescriptorUtilsKt.getAnnotationClass(annotationItem)!!

    /**
     * These are the meta-annotations on the annotation's class, or none when the class does not
     * resolve.
     */
    override fun getMetaAnnotations(annotationItem: AnnotationDescriptor): Iterable<AnnotationDescriptor> {
        return DescriptorUtilsKt.getAnnotationClass(annotationItem)?.annotations ?: emptyList()
    }

    /**
     * Example: an array holding enum X, a nested array with enum Y, and a string yields ["X",
     * "Y"]; the string adds nothing.
     */
    private fun extractEnumValueNames(value: kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue<*>): List<String> {
        when(value) {
            is ArrayValue -> {
                val result = mutableListOf<String>()
                for (element in value.value) {
                    result.addAll(extractEnumValueNames(element))
                }
                return result
            }
            is EnumValue -> {
                return listOf(value.enumEntryName.asString())
            }
        }
        return emptyList()
    }
}
