/*
 * Routes a coroutine task to one of three ways of running, using kotlinx.coroutines internals that
 * the file-level suppression makes reachable. The task can go to its continuation's dispatcher,
 * onto the current thread's unconfined event loop, or straight into resume. runUnconfined runs the
 * task on that event loop, then drains whatever unconfined work it queued. resume turns the task's
 * stored state into a Result. On the undispatched path it installs the continuation's thread
 * context for the call and restores it afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.ASSERTIONS_ENABLED
import kotlinx.coroutines.MODE_CANCELLABLE
import kotlinx.coroutines.MODE_CANCELLABLE_REUSABLE
import kotlinx.coroutines.MODE_UNDISPATCHED
import kotlinx.coroutines.MODE_UNINITIALIZED
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

/**
 * Modes MODE_CANCELLABLE and MODE_CANCELLABLE_REUSABLE are resumable, and only the latter is reusable.
 */
internal fun Int.isCancellableMode(): Boolean = this == MODE_CANCELLABLE || this == MODE_CANCELLABLE_REUSABLE

internal fun Int.isReusableMode(): Boolean = this == MODE_CANCELLABLE_REUSABLE

internal fun <T> dispatch(task: kotlinx.coroutines.DispatchedTask<T>, mode: Int) {
    // The task must carry an initialized mode, but this is checked only when coroutine assertions
    // are enabled.
    if (ASSERTIONS_ENABLED && mode == MODE_UNINITIALIZED) {
        throw AssertionError()
    }
    val delegate = task.delegate
    // MODE_UNDISPATCHED resumes in the caller's frame without dispatching
    val undispatched = mode == MODE_UNDISPATCHED
    // The dispatcher path is used only when all three hold: the mode is not undispatched, the
    // delegate is a DispatchedContinuation, and both modes agree on cancellability. For example,
    // MODE_CANCELLABLE against a resumeMode of MODE_CANCELLABLE_REUSABLE counts as a match. Any
    // other case resumes in the caller's frame.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode() == task.resumeMode.isCancellableMode()) {
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        // When the dispatcher declines, the task runs on the current thread's unconfined event
        // loop instead.
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, task)
        } else {
            runUnconfined(task)
        }
    } else {
        task.resume(delegate, undispatched)
    }
}

internal fun <T> runUnconfined(task: kotlinx.coroutines.DispatchedTask<T>) {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // If an unconfined loop is already running on this thread, the task is queued on it rather
    // than resumed nested inside it.
    if (eventLoop.isUnconfinedLoopActive) {
        eventLoop.dispatchUnconfined(task)
    } else {
        with(eventLoop) {
            // The use count is raised before running and lowered in finally, so it stays balanced
            // even when the task throws.
            incrementUseCount(unconfined = true)
            try {
                task.resume(task.delegate, true)
                // This loops until processUnconfinedEvent returns false, so tasks queued while
                // resuming run before this call returns.
                while (processUnconfinedEvent()) {
                    // drain the queued unconfined tasks
                }
            } catch (e: Throwable) {
                // Any throwable from the task or from the drained events goes to
                // handleFatalException, with null as the second argument.
                task.handleFatalException(e, null)
            } finally {
                decrementUseCount(unconfined = true)
            }
        }
    }
}

internal fun <T> kotlinx.coroutines.DispatchedTask<T>.resume(delegate: Continuation<T>, undispatched: Boolean) {
    // A non-null exceptional result becomes Result.failure. Otherwise the state is read through
    // getSuccessfulResult.
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result: Result<T> = if (exception != null)
        Result.failure(exception) else Result.success(getSuccessfulResult(state))
    if (undispatched) {
        @Suppress("UNCHECKED_CAST")
        val dispatchedContinuation = delegate as DispatchedContinuation<T>
        val continuation = dispatchedContinuation.continuation
        val context = continuation.context
        // updateThreadContext returns the previous value. An undispatched completion is tracked
        // only when that value is not NO_THREAD_ELEMENTS.
        val oldValue = updateThreadContext(context, dispatchedContinuation.countOrElement)
        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
            continuation.updateUndispatchedCompletion(context, oldValue)
        } else {
            null
        }
        try {
            dispatchedContinuation.continuation.resumeWith(result)
        } finally {
            // The old context is restored here only when no undispatched completion was found, or
            // when clearThreadContext returns true.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}
