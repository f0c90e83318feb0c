package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.TimeoutCancellationException

internal class TimeoutCoroutine<U, in T : U>(
    @JvmField public val timeMillis: Long,
    uCont: Continuation<U>
) : ContinuationCoroutine<T>(uCont.context, uCont), Runnable {
    @Suppress("LeakingThis")
    override fun run() {
        cancelCoroutine(TimeoutCancellationException(timeMillis, this))
    }

    override fun description() =  super.description() + "(timeMillis=$timeMillis)"
}
