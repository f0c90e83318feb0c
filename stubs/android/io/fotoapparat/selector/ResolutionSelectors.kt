/* Stand-in for Fotoapparat's resolution selectors (io.fotoapparat.selector, not served here). */
package io.fotoapparat.selector

import io.fotoapparat.parameter.Resolution

/** The resolution with the most pixels. */
fun highestResolution(): Iterable<Resolution>.() -> Resolution? = { maxByOrNull { it.area } }
