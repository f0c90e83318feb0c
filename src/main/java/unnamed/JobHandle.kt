/*
 * A job-bound handler: dispose removes this node from its job cell, so job must be assigned before
 * dispose or toString runs.
 */
package unnamed

abstract class JobHandle : ThrowableHandler(), Disposable, ScopeHandle {
    lateinit var job: Cell

    override fun dispose() { job.removeNode(this) }
    override fun toString(): String = "${classSimpleName(this)}@${hexIdentityOf(this)}[job@${hexIdentityOf(job)}]"
    override val scope: LinkedNodeList?
        get() = null
    
    override val isActive: Boolean
        get() = true
}
