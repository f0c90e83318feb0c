package unnamed

import kotlinx.coroutines.selects.SelectClause1

/**
 * Scope for registering the clauses of a select expression.
 */
public interface SelectBuilder<in R> {
    /**
     * Registers [block] to run with the result of this clause.
     */
    public fun <Q> SelectClause1<out Q>.onReceive(block: suspend (Q) -> R)

    /**
     * Registers [block] to run on a timeout of [timeMillis].
     */
    public fun onTimeout(timeMillis: Long, block: suspend () -> R)
}
