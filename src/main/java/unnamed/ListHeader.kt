package unnamed

/**
 * The header of an ItemListSource (used as a type only).
 */
interface ListHeader
