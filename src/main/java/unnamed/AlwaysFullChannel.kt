/*
 * Subclasses the internal AbstractChannel, reached through the file-wide suppression, and reports
 * its buffer as always empty and always full, the way an unbuffered channel does.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlinx.coroutines.channels.AbstractChannel

open class AlwaysFullChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {

    final override val isBufferAlwaysEmpty: Boolean get() = true

    final override val isBufferEmpty: Boolean get() = true

    final override val isBufferAlwaysFull: Boolean get() = true

    final override val isBufferFull: Boolean get() = true
}
