/*
 * Builds a selector that accepts only the one preferred compensation value from the camera's
 * range.
 */
package unnamed

import io.fotoapparat.selector.single

fun exposureCompensationSelector(preferredCompensation: Int): (IntRange) -> Int? =
    single(preferredCompensation)
