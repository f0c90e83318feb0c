package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeOnCancel(private val continuation: Continuation<Unit>) : JobHandle() {
  /**
   * Resumes with Unit whatever the cause, so cancellation looks like normal completion.
   */
  override fun resumeOnCancel(cause: Throwable?) = continuation.resume(Unit)
}
