/*
 * Pairs the device orientation with the screen orientation as one value.
 */
package unnamed

internal data class OrientationState(
  val deviceOrientation: Orientation,
  val screenOrientation: Orientation
)
