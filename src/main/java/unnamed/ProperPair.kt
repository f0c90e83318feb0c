package unnamed

open class ProperPair(ao: CellInit) : Cell(true), Terminable {
    init {
        attachParent(ao)
    }

    /**
     * Computed once at construction, after attachParent has run, so links changed later are not
     * reflected.
     */
    val proper: Boolean = this.isProperList()

    /**
     * Reports the cached proper flag.
     */
    override fun isNil(): Boolean = this.proper

    override fun isList() = true

    // Follows the links from cell to cell; every link has to be a Pair2 until a nil cell is reached
    fun isProperList(): Boolean {
        var pair = this.link() as? Pair2 ?: return false
        var cell: Cell = pair.job
        while (!cell.isNil()) {
            pair = cell.link() as? Pair2 ?: return false
            cell = pair.job
        }
        return true
    }
}
