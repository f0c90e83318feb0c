package unnamed

/**
 * Single-method callback through which a MenuHolder result is delivered.
 */
interface OnResultCallback {
    fun onResult(menu: MenuHolder)
}
