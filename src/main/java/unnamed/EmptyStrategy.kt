/*
 * Declares EmptyStrategy as a PersistentStrategy with no members of its own.
 */
package unnamed

class EmptyStrategy : PersistentStrategy
