/* Stand-in for Fotoapparat's flash selectors (io.fotoapparat.selector, not served here). */
package io.fotoapparat.selector

import io.fotoapparat.parameter.Flash

fun off(): Iterable<Flash>.() -> Flash? = single(Flash.Off)
