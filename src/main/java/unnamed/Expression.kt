package unnamed

/**
 * What Resolver.evaluate takes (used as a type only).
 */
interface Expression
