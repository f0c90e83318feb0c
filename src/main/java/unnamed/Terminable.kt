package unnamed

import kotlinx.coroutines.Job as CellInit

/**
 * Adds no members to CellInit.
 */
interface Terminable: CellInit
