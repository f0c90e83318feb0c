/*
 * Reports access to an invalidated module descriptor through the module's optional notifier
 * capability.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.InvalidModuleException
import kotlin.reflect.jvm.internal.impl.descriptors.InvalidModuleNotifier
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

val INVALID_MODULE_NOTIFIER = ModuleCapability<InvalidModuleNotifier>("InvalidModuleNotifier")

/**
 * If the module lacks the notifier capability, an InvalidModuleException naming the descriptor is
 * thrown instead.
 */
fun ModuleDescriptor.notifyInvalidModule() = getCapability(INVALID_MODULE_NOTIFIER)?.notifyModuleInvalidated(this) ?: throw InvalidModuleException("Accessing invalid module descriptor $this")
