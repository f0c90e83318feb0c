/*
 * Requires both size and step to be positive; when the two are equal, the message names only one
 * value.
 */
package unnamed

fun checkSizeAndStep(size: Int, step: Int): Unit {
    require(size > 0 && step > 0) {
        if (size != step)
            "Both size $size and step $step must be greater than zero."
        else
            "size $size must be greater than zero."
    }
}
