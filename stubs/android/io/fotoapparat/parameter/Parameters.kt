/*
 * Stand-in for the camera parameter types of io.fotoapparat.parameter (Fotoapparat, not served
 * here): only the values the project's selectors name.
 */
package io.fotoapparat.parameter

/** A picture or preview size in pixels. */
data class Resolution(val width: Int, val height: Int) {
    val area: Int get() = width * height

    /** Width over height, 0 for an empty size. */
    val aspectRatio: Float get() = if (width == 0 || height == 0) 0f else width.toFloat() / height
}

/** A preview frame-rate range; the camera API counts in frames per 1000 seconds. */
data class FpsRange(val min: Int, val max: Int) {
    val isFixed: Boolean get() = min == max
}

sealed class Flash {
    object Off : Flash()
}

sealed class FocusMode {
    object Fixed : FocusMode()
    object Auto : FocusMode()
    object ContinuousFocusPicture : FocusMode()
    object Infinity : FocusMode()
}

/** The mains-frequency flicker filter of the preview. */
sealed class AntiBandingMode {
    object Auto : AntiBandingMode()
    object HZ50 : AntiBandingMode()
    object HZ60 : AntiBandingMode()
    object None : AntiBandingMode()
}

/** How the preview fills its view. */
enum class ScaleType {
    CenterCrop, CenterInside
}
