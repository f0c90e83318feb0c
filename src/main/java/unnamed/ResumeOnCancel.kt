/*
 * A job node that resumes its continuation with Unit when invoked and ignores the cause.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.JobNode

class ResumeOnCancel(private val continuation: Continuation<Unit>) : JobNode() {
  override fun invoke(cause: Throwable?) = continuation.resume(Unit)
}
