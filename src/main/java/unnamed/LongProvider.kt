package unnamed

import javax.inject.Provider as ValueProvider

/**
 * Declares no members of its own beyond implementing ValueProvider<Long>.
 */
class LongProvider : ValueProvider<Long> {
    /** The wall-clock time, in milliseconds. */
    override fun get(): Long = System.currentTimeMillis()
}
