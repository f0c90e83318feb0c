package unnamed

import io.fotoapparat.selector.f

/**
 * Each call builds a new selector for one CameraLens value; its result is null when nothing
 * matches.
 */
fun backLens(): Iterable<CameraLens>.() -> CameraLens? = f(CameraLens.Back)

fun frontLens(): Iterable<CameraLens>.() -> CameraLens? = f(CameraLens.Front)

fun externalLens(): Iterable<CameraLens>.() -> CameraLens? = f(CameraLens.External)

fun anyLens(): Iterable<CameraLens>.() -> CameraLens? = f(CameraLens.AnyPosition)
