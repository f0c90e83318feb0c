/*
 * Stand-in for io.fotoapparat.view.CameraView (Fotoapparat, not served here): the view the
 * preview is shown in. A device stand-in: there is no camera, so while the camera runs it is a
 * plain dark frame.
 */
package io.fotoapparat.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType

open class CameraView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal var scaleType: ScaleType = ScaleType.CenterCrop
    internal var previewResolution: Resolution? = null

    internal fun showPreview(running: Boolean) {
        setBackgroundColor(if (running) Color.DKGRAY else Color.TRANSPARENT)
    }
}
