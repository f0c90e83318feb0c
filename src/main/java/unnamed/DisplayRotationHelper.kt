/*
 * Maps the display's current rotation to one of four Orientation values; the Display is fetched
 * once at construction, but its rotation is read again on each call.
 */
package unnamed

import android.content.Context
import android.view.Display
import android.view.Surface
import unnamed.Orientation.Horizontal.LANDSCAPE
import unnamed.Orientation.Horizontal.REVERSED_LANDSCAPE
import unnamed.Orientation.Vertical.PORTRAIT
import unnamed.Orientation.Vertical.REVERSED_PORTRAIT

open class DisplayRotationHelper(context: Context) {
	private val display: Display = DisplayUtils.getDisplay(context)

	open fun getOrientation(): Orientation =
		when (display.rotation) {
			Surface.ROTATION_0 -> with(PORTRAIT) { PORTRAIT }
			Surface.ROTATION_90 -> with(LANDSCAPE) { LANDSCAPE }
			Surface.ROTATION_180 -> with(REVERSED_PORTRAIT) { REVERSED_PORTRAIT }
			Surface.ROTATION_270 -> with(REVERSED_LANDSCAPE) { REVERSED_LANDSCAPE }
			else -> with(PORTRAIT) { PORTRAIT }
		}
}
