package unnamed

import io.fotoapparat.selector.single

/**
 * The built-in back camera.
 */
fun backLensSelector() = single(LensSelectorType.Back)

/**
 * The built-in front camera.
 */
fun frontLensSelector() = single(LensSelectorType.Front)

/**
 * A camera with the highest resolution.
 */
fun highestResolutionSelector() = single(LensSelectorType.Highest)

/**
 * A camera with the lowest resolution.
 */
fun lowestResolutionSelector() = single(LensSelectorType.Lowest)
