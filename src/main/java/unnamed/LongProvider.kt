package unnamed

/**
 * Declares no members of its own beyond implementing ValueProvider<Long>.
 */
class LongProvider : ValueProvider<Long>
