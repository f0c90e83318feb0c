/*
 * Exposes a record component through RecordReflection. member and type run the lookup again on
 * every access and throw NoSuchMethodError when it returns null. The component is never nullable.
 */
package unnamed

import java.lang.reflect.Member

class JavaRecordComponent(private val component: Any) : JavaElement(), NullableTypedValue {
    override val member: Member
        get() = RecordReflection.impl.getAccessor(component)
            ?: throw NoSuchMethodError("Can't find `getAccessor` method")

    override val type: CameraOrientation
        get() = RecordReflection.impl.getType(component)
            ?.let(::ClassTypeWrapper)
            ?: throw NoSuchMethodError("Can't find `getType` method")

    override val isNullable get() = false
}
