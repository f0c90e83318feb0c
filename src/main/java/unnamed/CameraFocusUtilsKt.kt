/*
 * Turns a point on the camera preview into a focus area for the legacy Camera API. The point is
 * mapped through a matrix into the -1000..1000 camera space and checked to lie inside it. It is
 * then grown into a 100-wide square, with each corner clamped to that range, and wrapped as one
 * Camera.Area.
 */
package unnamed

import android.annotation.TargetApi
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.Camera
import android.os.Build

/**
 * Example: a 1000x500 preview, point (500,250), rotation 0 and no mirror scales to (1000,1000) and
 * shifts to (0,0), the centre; a point off the preview fails validate with
 * IllegalArgumentException.
 */
internal fun mapToFocusPoint(point: FloatPoint, resolution: Resolution, rotation: Float, mirror: Boolean): FloatPoint {
    val matrix = setupMatrix(Matrix(), resolution, rotation, mirror)
    val coordinates = floatArrayOf(point.horizontal, point.vertical)
    matrix.mapPoints(coordinates)

    return FloatPoint(coordinates[0].validate(), coordinates[1].validate())
}

internal fun Float.validate(): Float {
    if (this !in -1000f..1000f) {
        throw IllegalArgumentException("Point value should be between -1000.0 and 1000.0. Was $this")
    }
    return this
}

private fun Float.clamp(min: Float, max: Float): Float {
    return Math.max(min, Math.min(this, max))
}

private fun Float.toCameraCoordinate(): Int = this.clamp(-1000f, 1000f).toInt()

private fun setupMatrix(matrix: Matrix, resolution: Resolution, rotation: Float, mirror: Boolean): Matrix {
    matrix.postScale(2000f / resolution.width, 2000f / resolution.height)
    // Translating before rotating makes the rotation turn about the preview centre rather than its
    // corner.
    matrix.postTranslate(-1000f, -1000f)
    matrix.postRotate(-rotation)
    matrix.postScale(if (mirror) -1f else 1f, 1f)
    return matrix
}

internal fun FocalRequest.getFocusRect(rotation: Float, mirror: Boolean): Rect {
    val p = mapToFocusPoint(point, previewResolution, rotation, mirror)
    return p.toRect()
}

private fun FloatPoint.toRect(): Rect {
    // A centre at 980 gives a right edge of 1030, which toCameraCoordinate clamps to 1000.
    val r = 50f
    return Rect(
            (horizontal - r).toCameraCoordinate(),
            (vertical - r).toCameraCoordinate(),
            (horizontal + r).toCameraCoordinate(),
            (vertical + r).toCameraCoordinate()
    )
}

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
internal fun FocalRequest.toCameraAreas(rotation: Int, mirror: Boolean): List<Camera.Area> {
    return listOf(Camera.Area(getFocusRect(rotation.toFloat(), mirror), 1000))
}
