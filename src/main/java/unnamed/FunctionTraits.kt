/*
 * Combines KCallable and Function and adds flags for a function's infix, operator, external and
 * inline modifiers.
 */
package unnamed

import kotlin.Function
import kotlin.reflect.KCallable

interface FunctionTraits<R> : KCallable<R>, Function<R> {

    val isInfix: Boolean

    override val isSuspend: Boolean

    abstract val isOperator: Boolean

    abstract val isExternal: Boolean

    abstract val isInline: Boolean
}
