package unnamed

import io.fotoapparat.selector.f

/**
 * The built-in back camera.
 */
fun backLensSelector() = f(LensSelectorType.Back)

/**
 * The built-in front camera.
 */
fun frontLensSelector() = f(LensSelectorType.Front)

/**
 * A camera with the highest resolution.
 */
fun highestResolutionSelector() = f(LensSelectorType.Highest)

/**
 * A camera with the lowest resolution.
 */
fun lowestResolutionSelector() = f(LensSelectorType.Lowest)
