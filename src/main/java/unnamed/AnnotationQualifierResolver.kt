package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.AbstractAnnotationTypeQualifierResolver
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeEnhancementState
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.e

internal class AnnotationQualifierResolver(
    javaTypeEnhancementState: JavaTypeEnhancementState
) : AbstractAnnotationTypeQualifierResolver<AnnotationItem>(javaTypeEnhancementState) {

    /**
     * Collects enum entry names from the argument values; arguments of other kinds add nothing.
     */
    override fun b(annotationItem: AnnotationItem, includeAllowedTargets: Boolean): Iterable<String> {
        return buildList {
            for ((name, value) in annotationItem.valueArguments) {
                // When the flag is set, only the primary argument contributes names
                addAll(
                    if (includeAllowedTargets && name != AnnotationNames.primaryArgumentName) emptyList()
                    else extractEnumValueNames(value)
                )
            }
        }
    }

    override fun i(annotationItem: AnnotationItem) = annotationItem.fqName

    /**
     * Throws if e() returns null for this annotation.
     */
    override fun j(annotationItem: AnnotationItem): Any = annotationItem.e()!!

    override fun k(annotationItem: AnnotationItem): Iterable<AnnotationItem> {
        // A null from e() gives no meta-annotations instead of failing.
        return annotationItem.e()?.annotations ?: emptyList()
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
                return listOf(value.entryName.asString())
            }
        }
        return emptyList()
    }
}
