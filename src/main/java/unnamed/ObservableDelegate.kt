package unnamed

import kotlin.properties.ReadWriteProperty as PropertyDelegate
import kotlin.reflect.KProperty as Observer

/**
 * Stores the value itself. Subclasses react to changes through the two open methods.
 */
abstract class ObservableDelegate<V : Any?>(initialValue: V) : PropertyDelegate<Any?, V> {
    var value = initialValue

    override operator fun getValue(thisRef: Any?, property: Observer<*>): V {
        return value
    }

    override operator fun setValue(thisRef: Any?, property: Observer<*>, value: V) {
        val oldValue = this.value
        // A false result keeps the old value and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    open fun beforeChange(property: Observer<*>, oldValue: V, newValue: V): Boolean = true
    open fun afterChange(property: Observer<*>, oldValue: V, newValue: V) {}
}
