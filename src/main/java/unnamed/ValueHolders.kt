/*
 * Wraps values in ValueHolder, reusing one shared holder for null and one for true, so those two
 * never allocate; every other value gets a new holder.
 */
package unnamed

private val REHASH: Symbol = Symbol("REHASH")
private val NULL_HOLDER = ValueHolder(null)
private val TRUE_HOLDER = ValueHolder(true)

public fun getRehash(): Symbol = REHASH

public fun Any?.wrap(): ValueHolder = holderOf(this)

public fun holderOf(value: Any?): ValueHolder = when (value) {
    null -> NULL_HOLDER
    true -> TRUE_HOLDER
    else -> ValueHolder(value)
}

public fun notImplemented(): Nothing = throwNotImplemented()

public fun throwNotImplemented(): Nothing {
    throw UnsupportedOperationException("not implemented")
}
