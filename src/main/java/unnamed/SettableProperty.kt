package unnamed

/**
 * A readable property whose value can also be changed through its [setter].
 */
interface SettableProperty<V>: Readable<V>, Observer {

    /**
     * A setter can also read the value, and it is called with the new value.
     */
    interface Setter<V>: Reader<V>, (V) -> Unit

    /**
     * Accessor that changes the property's value.
     */
    val setter: Setter<V>

}
