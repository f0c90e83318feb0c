package unnamed

import javax.inject.Provider

/**
 * Declares no members of its own beyond implementing Provider<Long>.
 */
class LongProvider : Provider<Long> {
    /** The wall-clock time, in milliseconds. */
    override fun get(): Long = System.currentTimeMillis()
}
