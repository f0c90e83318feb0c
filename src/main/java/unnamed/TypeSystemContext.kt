/*
 * Adds no members of its own and only extends TypeSystemBaseContext.
 */
package unnamed

interface TypeSystemContext : TypeSystemBaseContext
