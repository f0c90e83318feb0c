/*
 * Keeps one RuntimeModuleData per class loader, held by a weak reference so the module can be
 * collected. When an entry has been cleared, it is removed and a new module is made.
 */
@file:JvmName("ModuleCache")

package unnamed

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeModuleData
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

@JvmField
val cache: ConcurrentMap<ClassLoaderKey, WeakReference<RuntimeModuleData>> =
    ConcurrentHashMap()

/**
 * Returns the module cached for this class's loader, creating and caching one when it is
 * missing or has been collected.
 */
fun Class<*>.getModuleForClass(): RuntimeModuleData {
    val classLoader = ReflectClassUtilKt.getSafeClassLoader(this)
    val classLoaderKey = ClassLoaderKey(classLoader)

    cache[classLoaderKey]?.let { cached ->
        cached.get()?.let { return it }

        cache.remove(classLoaderKey, cached)
    }

    val newResult = (RuntimeModuleData.Companion).create(classLoader)
    try {
        while (true) {
            // If another thread stored a live module first, that one is returned and ours is
            // dropped. A dead one is removed by value, and the put is retried.
            val previous = cache.putIfAbsent(classLoaderKey, WeakReference(newResult))
                ?: return newResult

            previous.get()?.let { return it }

            cache.remove(classLoaderKey, previous)
        }
    } finally {
        classLoaderKey.setLoader(null)
    }
}
