package unnamed

/**
 * Declares no members of its own; everything comes from oq7.
 */
class fs7 : oq7
