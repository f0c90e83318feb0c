/*
 * Two preview destinations: a SurfaceTexture, or a replaceable SurfaceHolder that may be null.
 */
package unnamed

import android.graphics.SurfaceTexture
import android.view.SurfaceHolder

sealed class PreviewTarget {
    data class Texture(val surfaceTexture: SurfaceTexture) : PreviewTarget()
    data class Surface(var surfaceHolder: SurfaceHolder?) : PreviewTarget()
}
