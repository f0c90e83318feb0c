@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package unnamed

import kotlinx.coroutines.ChildHandleNode
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport

open class ProperPair(ao: Job) : JobSupport(true), Terminable {
    init {
        initParentJob(ao)
    }

    /**
     * Computed once at construction, after initParentJob has run, so links changed later are not
     * reflected.
     */
    val proper: Boolean = this.isProperList()

    /**
     * Reports the cached proper flag.
     */
    override val handlesException: Boolean get() = this.proper

    override val onCancelComplete get() = true

    // Follows the links from cell to cell; every link has to be a ChildHandleNode until a nil cell is reached
    fun isProperList(): Boolean {
        var pair = this.parentHandle as? ChildHandleNode ?: return false
        var cell: JobSupport = pair.job
        while (!cell.handlesException) {
            pair = cell.parentHandle as? ChildHandleNode ?: return false
            cell = pair.job
        }
        return true
    }
}
