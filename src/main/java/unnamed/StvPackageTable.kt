package unnamed

/** A header of the STV package table: a number and its unit (a column: 7 days; a row: 1 GB). */
data class HeaderItem<V, U>(val value: V, val unit: U)

/** A row of the STV package table: its header (the package size) and its packages, in column order. */
data class PackageMatrixRow<H, P>(val header: H, val packages: P)
