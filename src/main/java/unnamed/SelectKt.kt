/*
 * Named sentinel symbols, plus unwrap, which returns a NodeWrapper's node or casts the value to
 * CancellableJob.
 */
package unnamed

val CONDITION_FALSE: Any = NamedSymbol("CONDITION_FALSE")

val LIST_EMPTY: Any = NamedSymbol("LIST_EMPTY")

fun Any?.unwrap(): CancellableJob? = when (this) {
    is NodeWrapper -> node
    else -> this as CancellableJob?
}
