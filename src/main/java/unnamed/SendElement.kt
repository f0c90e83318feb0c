/*
 * Pairs a value sent over a channel with the continuation of the suspended sender. tryResumeSend
 * returns null when the continuation can no longer be resumed; otherwise it finishes the prepare
 * step and returns RESUME_TOKEN, which completeResumeSend passes back to complete the resume. When
 * the channel closes, resumeSendClosed fails the sender with the closed channel's send exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.RESUME_TOKEN
import kotlinx.coroutines.channels.Closed
import kotlinx.coroutines.channels.Send
import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.Symbol

open class SendElement<E>(
    @JvmField val element: E,
    @JvmField val cont: CancellableContinuation<Unit>
) : Send() {
    override fun completeResumeSend() { cont.completeResume(RESUME_TOKEN)  }

    override val pollResult: E get() = element

    override fun resumeSendClosed(closed: Closed<*>) {
        val e = closed.sendException
        cont.resumeWith(Result.failure(e))
    }

    override fun tryResumeSend(token: LockFreeLinkedListNode.PrepareOp?): Symbol? {
        val result = cont.tryResume(Unit, idempotent = token?.desc) ?: return null
        if (DebugFlags.ASSERTIONS_ENABLED && result !== RESUME_TOKEN) throw AssertionError()
        token?.finishPrepare()
        return RESUME_TOKEN
    }

    override fun toString(): String = "$classSimpleName@$hexAddress($pollResult)"
}
