/*
 * Declares an interface with no members of its own, extending TypeRefiner.
 */
package unnamed

interface MarkerInterface : TypeRefiner
