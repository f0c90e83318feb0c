/*
 * Builds selector functions that each pick one lens position (back, front, external or any) from
 * the available CameraLens values, yielding null when absent.
 */
package unnamed

import io.fotoapparat.selector.single

fun backLens(): Iterable<CameraLens>.() -> CameraLens? = single(CameraLens.Back)

fun frontLens(): Iterable<CameraLens>.() -> CameraLens? = single(CameraLens.Front)

fun externalLens(): Iterable<CameraLens>.() -> CameraLens? = single(CameraLens.External)

fun anyLens(): Iterable<CameraLens>.() -> CameraLens? = single(CameraLens.AnyPosition)
