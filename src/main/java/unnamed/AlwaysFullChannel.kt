package unnamed

import kotlinx.coroutines.channels.AbstractChannel

/**
 * Every override here returns true regardless of the channel's state.
 */
open class AlwaysFullChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {

    final override fun P(): Boolean = true

    final override fun Q(): Boolean = true

    final override fun t(): Boolean = true

    final override fun u(): Boolean = true
}
