/*
 * Holds one shared SeqNumber and four named Symbol objects as singletons, giving each selection
 * state a single instance.
 */
@file:Suppress("EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.selects.SeqNumber

object SelectionStates {
    val selectionState: SeqNumber = SeqNumber()

    val notSelected: Any = Symbol("NOT_SELECTED")

    val alreadySelected: Any = Symbol("ALREADY_SELECTED")

    val undecided: Any = Symbol("UNDECIDED")

    val resumed: Any = Symbol("RESUMED")
}
