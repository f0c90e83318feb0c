/*
 * An empty sequence whose subList returns itself, since dropping items from nothing still leaves
 * nothing.
 */
package unnamed

import kotlin.sequences.Sequence

private object EmptyIterable : Sequence<Nothing>, IndexedSource<Nothing> {
	override fun iterator(): Iterator<Nothing> = EmptyIterator
	override fun subList(numToDrop: Int): EmptyIterable = this
}
