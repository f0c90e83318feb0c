/*
 * Wraps a SurfaceTexture in a PreviewOutput.TextureTarget so it can be passed where that type is
 * expected.
 */
package unnamed

import android.graphics.SurfaceTexture

fun SurfaceTexture.asWrapper(): PreviewOutput.TextureTarget {
    return PreviewOutput.TextureTarget(this)
}
