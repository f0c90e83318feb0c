package unnamed

/**
 * Base of TypeSystemContext; it declares no members.
 */
interface TypeSystemBaseContext
