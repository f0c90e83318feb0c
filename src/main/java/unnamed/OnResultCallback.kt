package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

/**
 * Single-method callback through which a ModuleDescriptor result is delivered.
 */
interface OnResultCallback {
    fun onResult(menu: ModuleDescriptor)
}
