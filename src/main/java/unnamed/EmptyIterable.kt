package unnamed

import kotlin.sequences.Sequence as yj7

private object EmptyIterable : yj7<Nothing>, IndexedSource<Nothing> {
	override fun iterator(): Iterator<Nothing> = EmptyIterator
	/**
	 * Dropping any count from an empty source leaves it empty, so the same instance is returned.
	 */
	override fun subList(numToDrop: Int): EmptyIterable = this
}
