@file:Suppress("EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.coroutines.internal.Symbol as SymbolMarker
import kotlinx.coroutines.selects.SeqNumber as SelectionState

/**
 * Shared marker objects, meant to be compared by identity, never by value.
 */
object SelectionStates {
    val selectionState: SelectionState = SelectionState()

    val notSelected: Any = SymbolMarker("NOT_SELECTED")

    val alreadySelected: Any = SymbolMarker("ALREADY_SELECTED")

    val undecided: Any = SymbolMarker("UNDECIDED")

    val resumed: Any = SymbolMarker("RESUMED")
}
