/* Stand-in for Fotoapparat's JPEG quality selector (io.fotoapparat.selector, not served here). */
package io.fotoapparat.selector

/** quality when the camera supports it. */
fun manualJpegQuality(quality: Int): IntRange.() -> Int? = { quality.takeIf { it in this } }
