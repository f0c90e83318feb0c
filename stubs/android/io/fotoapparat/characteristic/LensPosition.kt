/* Stand-in for io.fotoapparat.characteristic.LensPosition (Fotoapparat, not served here). */
package io.fotoapparat.characteristic

sealed class LensPosition {
    object Back : LensPosition()
    object Front : LensPosition()
    object External : LensPosition()
}
