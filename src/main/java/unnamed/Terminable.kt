package unnamed

/**
 * Adds no members to CellInit.
 */
interface Terminable: CellInit
