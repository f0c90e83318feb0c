package unnamed

open class dq7<E>(
    @JvmField val element: E,
    @JvmField val cont: CancellableContinuation2<Unit>
) : ScheduledTask() {
    /**
     * Resumes the waiting continuation with the shared resume token.
     */
    override fun run() { cont.completeResume(ResumeTokens.resumeToken)  }

    override val result: E get() = element

    /**
     * Fails the continuation with the closed queue's send failure instead of resuming it normally.
     */
    override fun resumeClosed(closed: ReceiveQueueNode<*>) {
        val e = closed.sendFailure()
        cont.resumeWith(Result.failure(e))
    }

    /**
     * Returns null without completing the token when cont.tryResume yields null. Otherwise the
     * token is completed and the shared resume token is returned.
     */
    override fun tryResume(token: CancellableJob.Token?): ResumeToken? {
        val result = cont.tryResume(Unit, idempotent = token?.idempotent) ?: return null
        // With assertions on, a successful resume must yield exactly the shared resume token.
        if (DebugFlags.assertionsEnabled() && result !== ResumeTokens.resumeToken) throw AssertionError()
        token?.complete()
        return ResumeTokens.resumeToken
    }

    /**
     * Renders the simple class name, identity hex address and the element, for debugging only.
     */
    override fun toString(): String = "${DebugStrings.getClassSimpleName(this)}@${DebugStrings.hexAddress(this)}($result)"
}
