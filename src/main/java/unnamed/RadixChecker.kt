package unnamed

/**
 * Base of the char helpers: checks that a radix lies in Character.MIN_RADIX..Character.MAX_RADIX.
 */
open class RadixChecker {
    companion object {
        @JvmStatic
        fun checkRadix(radix: Int): Int {
            if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
                throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}")
            }
            return radix
        }
    }
}
