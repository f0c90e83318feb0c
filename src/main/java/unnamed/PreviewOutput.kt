package unnamed

import android.graphics.SurfaceTexture

/** Where the camera draws its preview. */
sealed class PreviewOutput {
    /** Into a texture (a TextureView's). */
    data class TextureTarget(val surfaceTexture: SurfaceTexture) : PreviewOutput()
}
