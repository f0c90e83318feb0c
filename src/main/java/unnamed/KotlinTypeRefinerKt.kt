package unnamed

val KotlinTypeRefinerKey = KnownKey<ValueHolder<StateBase>>("KotlinTypeRefiner")

/**
 * The result keeps the input's size and iteration order.
 */
fun KotlinTypeRefiner.refineTypes(types: Iterable<AbstractKotlinType>): List<AbstractKotlinType> =
    types.map { refineType(it) }
