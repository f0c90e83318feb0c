/*
 * Maps FlashMode values to lowercase wire strings and back. The two functions are inverses for all
 * five modes.
 */
package unnamed

fun FlashMode.toWireName(): String {
    return when (this) {
        FlashMode.On -> "on"
        FlashMode.Off -> "off"
        FlashMode.Auto -> "auto"
        FlashMode.Torch -> "torch"
        FlashMode.RedEye -> "red-eye"
    }
}

/**
 * Matching is exact and case-sensitive, so "On" or "redeye" returns null.
 */
fun String.parseFlashMode(): FlashMode? {
    return when (this) {
        "on" -> FlashMode.On
        "off" -> FlashMode.Off
        "auto" -> FlashMode.Auto
        "torch" -> FlashMode.Torch
        "red-eye" -> FlashMode.RedEye
        else -> null
    }
}
