/*
 * Scope coroutine that also runs as a Runnable: when run, it cancels itself with a
 * TimeoutCancellationException carrying timeMillis, which also appears in its debug name.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine

internal class TimeoutCoroutine<U, in T : U>(
    @JvmField public val timeMillis: Long,
    uCont: Continuation<U>
) : ScopeCoroutine<T>(uCont.context, uCont), Runnable {
    @Suppress("LeakingThis")
    override fun run() {
        cancelCoroutine(TimeoutCancellationException(timeMillis, this))
    }

    override fun nameString() =  super.nameString() + "(timeMillis=$timeMillis)"
}
