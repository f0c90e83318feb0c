package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as MenuHolder

/**
 * Single-method callback through which a MenuHolder result is delivered.
 */
interface OnResultCallback {
    fun onResult(menu: MenuHolder)
}
