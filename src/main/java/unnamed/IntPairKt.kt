/*
 * Makes a Point from elements 0 and 1; shorter arrays throw.
 */
package unnamed

import android.graphics.Point

fun IntArray.toPoint(): Point {
    return Point(this[0], this[1])
}
