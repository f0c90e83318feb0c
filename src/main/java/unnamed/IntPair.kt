/*
 * A sealed pair of Ints; each subclass takes both values from constants.
 */
package unnamed

sealed class IntPair(val first: Int, val second: Int) {

    class Primary : IntPair(FirstValues.primary, SecondValues.primary)
    class Secondary : IntPair(FirstValues.secondary, SecondValues.secondary)
}
