/* Stand-in for Fotoapparat's aspect-ratio selectors (io.fotoapparat.selector, not served here). */
package io.fotoapparat.selector

import io.fotoapparat.parameter.Resolution
import kotlin.math.abs

/** selector's choice among the resolutions of about 16:9 (within tolerance, a share of the ratio). */
fun wideRatio(selector: Iterable<Resolution>.() -> Resolution?, tolerance: Double = 0.0): Iterable<Resolution>.() -> Resolution? =
        aspectRatio(16f / 9f, selector, tolerance)

/** selector's choice among the resolutions whose width over height is within tolerance of aspectRatio. */
fun aspectRatio(aspectRatio: Float, selector: Iterable<Resolution>.() -> Resolution?, tolerance: Double = 0.0): Iterable<Resolution>.() -> Resolution? = {
    val allowed = aspectRatio * tolerance + 0.01
    filter { abs(it.aspectRatio - aspectRatio) <= allowed }.selector()
}
