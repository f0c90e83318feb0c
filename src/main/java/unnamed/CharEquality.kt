/*
 * Compares two characters, optionally ignoring case, by exact match, then their upper-case forms,
 * then the lower-case forms of those.
 */
package unnamed

open class CharEquality : RadixChecker() {
    companion object {
        @JvmStatic
        fun charsEqualIgnoreCase(a: Char, b: Char, ignoreCase: Boolean): Boolean {
            if (a == b) return true
            if (!ignoreCase) return false

            val upperCaseA = a.toUpperCase()
            val upperCaseB = b.toUpperCase()

            return upperCaseA == upperCaseB || upperCaseA.toLowerCase() == upperCaseB.toLowerCase()
        }
    }
}
