package unnamed

/**
 * An item of an ItemListSource (used as a type only).
 */
interface ListItem
