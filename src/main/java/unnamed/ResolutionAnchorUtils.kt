/*
 * Defines the capability key under which a module can offer a ResolutionAnchorProvider.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.ResolutionAnchorProvider

object ResolutionAnchorUtils {
    val RESOLUTION_ANCHOR_KEY = ModuleCapability<ResolutionAnchorProvider>(
        "ResolutionAnchorProvider"
    )
}

/**
 * Returns null when the module lacks that capability. Otherwise, asks the provider for this
 * module's anchor.
 */
fun ModuleDescriptor.resolveAnchor(): ModuleDescriptor? {
    return getCapability(ResolutionAnchorUtils.RESOLUTION_ANCHOR_KEY)?.getResolutionAnchor(this)
}
