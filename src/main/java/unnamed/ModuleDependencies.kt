package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl

/**
 * expectedByDependencies is a set, so it holds no duplicates; the lists may.
 */
interface ModuleDependencies {
    val directDependencies: List<ModuleDescriptorImpl>
    val expectedByDependencies: Set<ModuleDescriptorImpl>
    val allDependencies: List<ModuleDescriptorImpl>
}
