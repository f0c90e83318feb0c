/*
 * Resumes a coroutine continuation either by handing it to its dispatcher or by running it in
 * place on the current thread's event loop. resumeCancellableWith stores the result state and the
 * resume mode before dispatching so that the dispatched run can read them. When no dispatch is
 * needed, it either queues onto an unconfined loop already running on this thread or runs the loop
 * itself. In that case it checks the job for cancellation, swaps the thread context around the
 * resume, and then drains any queued unconfined events. executeUnconfined does the same for a Unit
 * continuation and reports whether it only queued.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.ASSERTIONS_ENABLED
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.toState
import kotlinx.coroutines.updateUndispatchedCompletion

val UNDEFINED = Symbol("UNDEFINED")

@JvmField
val REUSABLE_CLAIMED = Symbol("REUSABLE_CLAIMED")

fun <T> Continuation<T>.resumeCancellableWith(result: Result<T>, onCancellation: ((Throwable) -> Unit)? = null) {
    // A continuation that is not a DispatchedContinuation is resumed directly, without dispatch or
    // a cancellation check.
    if (this is DispatchedContinuation<T>) {
        val state = result.toState(onCancellation)
        if (dispatcher.isDispatchNeeded(context)) {
            // State and mode are written before dispatch because the dispatched task reads them
            // when it runs.
            _state = state
            resumeMode = 1
            dispatcher.dispatch(context, this)
        } else {
            ASSERTIONS_ENABLED
            val eventLoop = ThreadLocalEventLoop.eventLoop
            // If an unconfined loop is already active on this thread, the continuation is queued
            // to it instead of starting a nested loop on the same stack.
            if (eventLoop.isUnconfinedLoopActive) {
                _state = state
                resumeMode = 1
                eventLoop.dispatchUnconfined(this)
            } else {
                // The use count is raised for the whole inline run and lowered in finally, so an
                // exception still leaves it balanced.
                eventLoop.incrementUseCount(true)
                try {
                    val job = context[Job.Key]
                    val cancelled: Boolean
                    // If the job is no longer active, the caller's result is discarded: the state
                    // is passed to cancelCompletedResult and the continuation resumes with the
                    // job's cancellation exception.
                    if (job != null && !job.isActive) {
                        val cause = job.getCancellationException()
                        cancelCompletedResult(state, cause)
                        resumeWith(Result.failure(cause))
                        cancelled = true
                    } else {
                        cancelled = false
                    }
                    if (!cancelled) {
                        val delegate = continuation
                        val element = countOrElement
                        val delegateContext = delegate.context
                        // Thread-local context elements are installed for the resume and restored
                        // in the finally block, unless an undispatched completion exists and
                        // clearThreadContext returns false.
                        val updatedCount = updateThreadContext(delegateContext, element)
                        val uCont = if (updatedCount !== NO_THREAD_ELEMENTS) {
                            delegate.updateUndispatchedCompletion(delegateContext, updatedCount)
                        } else {
                            null
                        }
                        try {
                            continuation.resumeWith(result)
                        } finally {
                            if (uCont == null || uCont.clearThreadContext()) {
                                restoreThreadContext(delegateContext, updatedCount)
                            }
                        }
                    }
                    // Runs queued unconfined events one by one until processUnconfinedEvent
                    // returns false.
                    done@ while (true) {
                        if (!eventLoop.processUnconfinedEvent()) {
                            break@done
                        }
                    }
                } catch (e: Throwable) {
                    // Any throwable from the inline run goes to handleFatalException instead of
                    // propagating to the caller.
                    handleFatalException(e, null)
                } finally {
                    eventLoop.decrementUseCount(true)
                }
            }
        }
    } else {
        resumeWith(result)
    }
}

fun DispatchedContinuation<in Unit>.executeUnconfined(): Boolean {
    ASSERTIONS_ENABLED
    val eventLoop = ThreadLocalEventLoop.eventLoop
    var dispatched = false
    // With an empty unconfined queue, nothing runs and the function returns false.
    if (!eventLoop.isUnconfinedQueueEmpty) {
        if (eventLoop.isUnconfinedLoopActive) {
            _state = Unit
            resumeMode = 1
            eventLoop.dispatchUnconfined(this)
            // True is returned only when the continuation was queued; running it inline returns
            // false.
            dispatched = true
        } else {
            eventLoop.incrementUseCount(true)
            try {
                run()
                done@ while (true) {
                    if (!eventLoop.processUnconfinedEvent()) {
                        break@done
                    }
                }
            } catch (e: Throwable) {
                handleFatalException(e, null)
            } finally {
                eventLoop.decrementUseCount(true)
            }
        }
    }
    return dispatched
}
