/*
 * Wraps a runtime annotation argument value, together with its optional name, as a
 * JavaAnnotationArgument. The companion factory looks at the value's runtime type and returns the
 * matching sealed subclass, and getName hands back the stored name.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt.isEnumClassOrSpecializedEnumEntryClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * An annotation argument and its name.
 */
sealed class AnnotationArgument(private val name: Name?) : JavaAnnotationArgument {
    override fun getName(): Name? = name

    companion object {
        /**
         * Checks run top to bottom and the first match wins. Enum constants are detected from the
         * value's class. Nested annotations, arrays and Class objects each get their own wrapper.
         * Anything else, such as a String or an Int, falls through to ConstantValue.
         */
        fun create(value: Any, argumentName: Name?): AnnotationArgument =
                when {
                    isEnumClassOrSpecializedEnumEntryClass(value.javaClass) ->
                        EnumEntryValue(argumentName, value as Enum<*>)
                    value is Annotation ->
                        AnnotationClassReference(argumentName, value)
                    value is Array<*> ->
                        ArrayValue(argumentName, value)
                    value is Class<*> ->
                        ClassLiteralDescriptor(argumentName, value)
                    else ->
                        ConstantValue(argumentName, value)
                }
    }
}
