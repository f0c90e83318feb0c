/*
 * Wraps a live enum constant as an annotation argument and reports its declaring enum's class id
 * and its entry name.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

class EnumEntryValue(name: Name?, val value: Enum<*>) : AnnotationArgument(name), JavaEnumValueAnnotationArgument {
    override fun getEnumClassId(): ClassId {
        var enumClass: Class<*> = value.javaClass

        // Enum entries with a body are subclasses; use the declaring enum class
        if (!enumClass.isEnum) {
            enumClass = enumClass.enclosingClass
        }

        // Because the id is built from the declaring enum, constants with and without bodies
        // report the same class.
        return ReflectClassUtilKt.getClassId(enumClass)
    }

    /**
     * Enum.name is the declared constant name, so an overridden toString does not change the entry
     * name.
     */
    override fun getEntryName(): Name = Name.identifier(this.value.name)
}
