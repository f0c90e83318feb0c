/*
 * Loads the main coroutine dispatcher once, when the object is first accessed. Factories come from
 * the fast service loader unless a system property turns it off. The factory with the highest
 * loadPriority creates the dispatcher. If there are no factories, or any error is thrown, a
 * missing-dispatcher fallback is returned instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.FastServiceLoader
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.internal.systemProp

internal object MainDispatcherLoader {
    /**
     * Defaults to true when the property is not set.
     */
    private val FAST_SERVICE_LOADER_ENABLED = systemProp("kotlinx.coroutines.fast.service.loader", true)

    @JvmField
    val dispatcher: MainCoroutineDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainCoroutineDispatcher {
        return try {
            val factories: List<MainDispatcherFactory> = if (FAST_SERVICE_LOADER_ENABLED) {
                FastServiceLoader.loadMainDispatcherFactory()
            } else {
                MainDispatcherFactories.iterator().asSequence().toList()
            }

            factories.maxByOrNull { it.loadPriority }?.tryCreateDispatcher(factories)
                ?: createMissingDispatcher()
        } catch (e: Throwable) {
            createMissingDispatcher(e)
        }
    }
}
