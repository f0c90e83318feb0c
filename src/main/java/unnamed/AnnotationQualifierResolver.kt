package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor as AnnotationItem
import kotlin.reflect.jvm.internal.impl.load.java.AbstractAnnotationTypeQualifierResolver
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeEnhancementState
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames as AnnotationNames
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as ValueWrapper
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

internal class AnnotationQualifierResolver(
    javaTypeEnhancementState: JavaTypeEnhancementState
) : AbstractAnnotationTypeQualifierResolver<AnnotationItem>(javaTypeEnhancementState) {

    /**
     * Collects enum entry names from the argument values; arguments of other kinds add nothing.
     */
    override fun enumArguments(annotationItem: AnnotationItem, includeAllowedTargets: Boolean): Iterable<String> {
        return buildList {
            for ((name, value) in annotationItem.allValueArguments) {
                // When the flag is set, only the primary argument contributes names
                addAll(
                    if (includeAllowedTargets && name != AnnotationNames.DEFAULT_ANNOTATION_MEMBER_NAME) emptyList()
                    else extractEnumValueNames(value)
                )
            }
        }
    }

    override fun getFqName(annotationItem: AnnotationItem) = annotationItem.fqName

    /**
     * Throws if e() returns null for this annotation.
     */
    override fun getKey(annotationItem: AnnotationItem): Any = DescriptorUtilsKt.getAnnotationClass(annotationItem)!!

    override fun getMetaAnnotations(annotationItem: AnnotationItem): Iterable<AnnotationItem> {
        // A null from e() gives no meta-annotations instead of failing.
        return DescriptorUtilsKt.getAnnotationClass(annotationItem)?.annotations ?: emptyList()
    }

    /**
     * Nested arrays are flattened recursively in order, e.g. [A, [B, C]] gives A, B, C.
     */
    private fun extractEnumValueNames(value: ValueWrapper<*>): List<String> {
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
