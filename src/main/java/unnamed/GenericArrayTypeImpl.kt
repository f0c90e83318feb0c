/*
 * Reflective generic array type for a given component type; equality and hash use only the
 * component, so it matches any GenericArrayType with an equal one, and its name appends [].
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import kotlin.reflect.typeToString

class GenericArrayTypeImpl(private val componentType: Type) : GenericArrayType, Type {

    override fun equals(other: Any?): Boolean = other is GenericArrayType && genericComponentType == other.genericComponentType

    override fun getGenericComponentType(): Type = componentType

    override fun getTypeName(): String = "${typeToString(componentType)}[]"

    override fun hashCode(): Int = genericComponentType.hashCode()

    override fun toString(): String = typeName
}
