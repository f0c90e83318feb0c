package unnamed

data class Resolution(val width: Int, val height: Int) : CameraSetting {

    /**
     * Returns this resolution with width and height swapped.
     */
    fun transpose() = Resolution(height, width)

    /**
     * Pixel count, for example 1920 x 1080 gives 2073600.
     */
    fun area(): Int {
        return width * height
    }

    /**
     * Width divided by height; a zero side gives the fallback value instead.
     */
    fun aspectRatio(): Float {
        return when {
            width == 0 -> Float.NaN
            height == 0 -> Float.NaN
            else -> width.toFloat() / height
        }
    }
}
