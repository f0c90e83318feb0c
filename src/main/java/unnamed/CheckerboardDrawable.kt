/*
 * Draws a two-colour checkerboard. The constructor paints one tile holding two by two cells into a
 * bitmap, and a repeating BitmapShader on a single Paint tiles that bitmap across the canvas.
 * Factory.create turns colour resources and a dimension resource into plain values before it calls
 * the constructor. setAlpha and setColorFilter change that same paint, and getOpacity reads it
 * back.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * A checkerboard [Drawable].
 */
class CheckerboardDrawable constructor(
    color1: Int,
    color2: Int,
    checkerSize: Int
) : Drawable() {
    private val paint =
        Paint()

    init {
        // The tile is twice the cell size on each side, so a checkerSize of 8 gives a 16x16 bitmap
        // made of four 8x8 cells.
        val bitmap =
            Bitmap.createBitmap(checkerSize * 2, checkerSize * 2, Bitmap.Config.ARGB_8888)
        // The whole tile is filled with color1 first, so the two cells that are not painted later
        // keep that colour.
        bitmap.eraseColor(color1)
        val colorPaint =
            Paint()
        colorPaint.color = color2
        colorPaint.style = Paint.Style.FILL
        val canvas =
            Canvas(bitmap)
        // This is the top-right cell; offsetTo then moves the same rect to the bottom-left cell,
        // so color2 lies on the diagonal.
        val square =
            Rect(checkerSize, 0, 2 * checkerSize, checkerSize)
        canvas.drawRect(square, colorPaint)
        square.offsetTo(0, checkerSize)
        canvas.drawRect(square, colorPaint)
        paint.reset()
        val shader =
            BitmapShader(
                bitmap,
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
            )
        // REPEAT on both axes makes the tile continue without end in every direction.
        paint.shader = shader
    }

    override fun draw(canvas: Canvas) {
        // drawPaint fills the canvas's whole clip rather than getBounds, so whatever clip the
        // canvas has sets the drawn area.
        canvas.drawPaint(paint)
    }

    /**
     * The result depends only on the paint's alpha and its filter, not on any alpha inside the two
     * checker colours.
     */
    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // Reported as translucent whenever a color filter is set or alpha is below full opacity.
        return if (paint.colorFilter == null && paint.alpha == 255) PixelFormat.OPAQUE else PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    companion object Factory {
        /**
         * Creates a new [CheckerboardDrawable] using the given color resources & size.
         */
        fun create(
            context: Context,
            Color1: Int,
            texCol2: Int,
            texTabSideLength: Int
        ): CheckerboardDrawable {
            // Color1 and texCol2 are colour resource ids. getDimensionPixelSize rounds the
            // dimension to whole pixels.
            val color1 =
                ContextCompat.getColor(context, Color1)
            val color2 =
                ContextCompat.getColor(context, texCol2)
            val checkerSize =
                context.resources.getDimensionPixelSize(
                    texTabSideLength
                )
            return CheckerboardDrawable(
                color1,
                color2,
                checkerSize
            )
        }
    }
}
