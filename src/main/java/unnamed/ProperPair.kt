@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package unnamed

import kotlinx.coroutines.ChildHandleNode as Pair2
import kotlinx.coroutines.Job as CellInit
import kotlinx.coroutines.JobSupport as Cell

open class ProperPair(ao: CellInit) : Cell(true), Terminable {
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

    // Follows the links from cell to cell; every link has to be a Pair2 until a nil cell is reached
    fun isProperList(): Boolean {
        var pair = this.parentHandle as? Pair2 ?: return false
        var cell: Cell = pair.job
        while (!cell.handlesException) {
            pair = cell.parentHandle as? Pair2 ?: return false
            cell = pair.job
        }
        return true
    }
}
