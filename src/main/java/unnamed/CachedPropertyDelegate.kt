/*
 * Exposes one PropertyMapView entry as a read-only delegated property, answering each read through
 * the base class's getValue(thisRef).
 */
package unnamed

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class CachedPropertyDelegate<K : Any, V, T : V>(key: KClass<out K>, index: Int) : PropertyMapView.PropertyDelegate<K, V, T>(key, index), ReadOnlyProperty<PropertyMapView<K, V>, V> {
	
	override operator fun getValue(thisRef: PropertyMapView<K, V>, property: KProperty<*>): T = getValue(thisRef)
}
