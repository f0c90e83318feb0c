/*
 * Value holder pairing a FloatPoint with a preview Resolution; equality compares both.
 */
package unnamed

data class FocalRequest(
    val point: FloatPoint,
    val previewResolution: Resolution
)
