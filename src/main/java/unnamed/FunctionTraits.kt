package unnamed

import kotlin.Function as ResultFunction
import kotlin.reflect.KCallable as CallableTraits

/**
 * Adds function-only modifier flags to the shared callable traits.
 */
interface FunctionTraits<R> : CallableTraits<R>, ResultFunction<R> {

    val isInfix: Boolean

    override val isSuspend: Boolean

    abstract val isOperator: Boolean

    abstract val isExternal: Boolean

    abstract val isInline: Boolean
}
