/*
 * Keys a class loader by identity: equality compares the loaders behind the weak references with
 * ===, and the hash is the identity hash taken at construction, so it stays fixed even if the
 * referent is cleared.
 */
package unnamed

import java.lang.ref.WeakReference

// Key compared by the identity of the weakly referenced class loader.
class ClassLoaderKey(classLoader: ClassLoader) {
    private var loader: ClassLoader?
    val loaderRef: WeakReference<ClassLoader> = WeakReference(classLoader)
    val hash: Int = System.identityHashCode(classLoader)

    init { loader = classLoader }

    fun setLoader(classLoader: ClassLoader?) {
        loader = classLoader
    }

    override fun equals(other: Any?): Boolean {
        return other is ClassLoaderKey &&
               this.loaderRef.get() === other.loaderRef.get()
    }

    override fun hashCode(): Int = hash

    override fun toString(): String {
        return loaderRef.get()?.toString() ?: "<null>"
    }
}
