package unnamed

import java.lang.annotation.Annotation

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.isEnumClassOrSpecializedEnumEntryClass

/**
 * An annotation argument and its name.
 */
sealed class AnnotationArgument(override val name: Name) : BaseCameraSource {
    companion object {
        fun create(value: Any, argumentName: Name): AnnotationArgument =
                when {
                    value.javaClass.isEnumClassOrSpecializedEnumEntryClass() ->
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
