/*
 * Declares a collection of ItemEntry values that adds no members.
 */
package unnamed

interface ItemList : Collection<ItemEntry>
