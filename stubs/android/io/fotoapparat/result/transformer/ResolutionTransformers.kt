/* Stand-in for io.fotoapparat.result.transformer's size transformers (Fotoapparat, not served here). */
package io.fotoapparat.result.transformer

import io.fotoapparat.parameter.Resolution

/** Keeps the size. */
fun original(): (Resolution) -> Resolution = { it }

/** Multiplies both sides by scaleFactor, e.g. 0.25f makes 1600x1200 into 400x300. */
fun scaled(scaleFactor: Float): (Resolution) -> Resolution = { input ->
    Resolution((input.width * scaleFactor).toInt(), (input.height * scaleFactor).toInt())
}
