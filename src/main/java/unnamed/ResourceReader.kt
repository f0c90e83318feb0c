/*
 * Opens a classpath resource as a stream, using the system class loader when this class has none,
 * and returns null when the resource is not found.
 */
package unnamed

import java.io.InputStream
import java.net.URL
import java.net.URLConnection

class ResourceReader {

    fun openResource(path: String): InputStream? {
        val classLoader: ClassLoader? = ResourceReader::class.java.getClassLoader()

        if (classLoader == null) {
            return ClassLoader.getSystemResourceAsStream(path);
        } else {
            val resource: URL = classLoader.getResource(path) ?: return null
            val connection: URLConnection = resource.openConnection()
            // With caches off, each call opens a fresh connection instead of a shared cached one.
            connection.useCaches = false
            return connection.getInputStream()
        }
    }
}
