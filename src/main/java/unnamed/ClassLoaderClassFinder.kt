package unnamed

import java.io.InputStream

/**
 * [ClassFinder] that looks up classes and package resources through the given class loader.
 */
class ClassLoaderClassFinder(private val classLoader: ClassLoader) : ClassFinder {
    private val resourceCache = ResourceReader()

    override fun findClass(javaClass: LightClassDescriptor): ClassFinder.LookupResult? {
        // A null companionObject returns null without touching the class loader.
        val className = javaClass.companionObject?.asString() ?: return null
        return findClassByName(className)
    }

    override fun openPackageStream(packageFqName: FqName): InputStream? {
        // Packages that are not subpackages of FqNames.ROOT return null without reading any
        // resource.
        if (!packageFqName.isSubpackageOf(FqNames.ROOT)) return null
        return resourceCache.openResource(ResourcePaths.packageFilePath(packageFqName))
    }

    override fun findFile(classId: ClassId): ClassFinder.LookupResult? {
        return findClassByName(classId.render())
    }

    /**
     * A class that fails to load or to wrap as a KotlinClass yields null, not an exception.
     */
    private fun findClassByName(name: String): ClassFinder.LookupResult? {
        val klass = ClassUtils.loadClass(classLoader, name) ?: return null
        val kotlinClass = KotlinClass.Factory.create(klass) ?: return null
        return ClassFinder.LookupResult.Found(kotlinClass)
    }
}
