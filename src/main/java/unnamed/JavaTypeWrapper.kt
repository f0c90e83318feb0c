/*
 * Wraps a reflection Type so that wrappers compare, hash and print by that Type. wrap picks the
 * subclass by checking primitive classes first, then arrays and generic arrays, then wildcards,
 * and gives everything else to c27.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

abstract class JavaTypeWrapper : r57 {
	abstract val reflectType: Type

	override fun equals(other: Any?) = other is JavaTypeWrapper && reflectType == other.reflectType

	override fun hashCode() = reflectType.hashCode()

	override fun toString() = "${this.javaClass.name}: $reflectType"

	companion object {
		fun wrap(type: Type): JavaTypeWrapper {
			return when {
				type is Class<*> && type.isPrimitive -> m27(type)
				type is GenericArrayType || (type is Class<*> && type.isArray) -> a27(type)
				type is WildcardType -> r27(type)
				else -> c27(type)
			}
		}
	}
}
