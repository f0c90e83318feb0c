/*
 * Returns the KClass of each direct supertype, dropping any whose classifier is not a KClass.
 */
package unnamed

import kotlin.reflect.KClass

fun KClass<*>.filterChildren(): List<KClass<*>> {
    return supertypes.mapNotNull { it.classifier as? KClass<*> }
}
