/*
 * Declares a boolean test of whether two ComparedItem values match.
 */
package unnamed

interface ItemComparator {

    fun matches(first: ComparedItem, second: ComparedItem): Boolean
}
