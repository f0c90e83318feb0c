/* Stand-in for Fotoapparat's preview frame-rate selectors (io.fotoapparat.selector, not served here). */
package io.fotoapparat.selector

import io.fotoapparat.parameter.FpsRange

/** The range with the highest top rate; of equal ones the fixed range. */
fun highestFps(): Iterable<FpsRange>.() -> FpsRange? = {
    maxWithOrNull(compareBy<FpsRange> { it.max }.thenBy { it.isFixed }.thenBy { it.min })
}
