package unnamed

import java.util.ServiceLoader
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * The Main dispatcher factories declared as services on the class path, found by ServiceLoader.
 */
internal object MainDispatcherFactories {
    fun iterator(): Iterator<MainDispatcherFactory> =
        ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader).iterator()
}
