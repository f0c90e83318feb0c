package unnamed

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames as FqNames
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt as ClassUtils
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass as KotlinClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass as LightClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder as ClassFinder
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInSerializerProtocol as ResourcePaths

/**
 * [ClassFinder] that looks up classes and package resources through the given class loader.
 */
class ClassLoaderClassFinder(private val classLoader: ClassLoader) : ClassFinder {
    private val resourceCache = ResourceReader()

    override fun findKotlinClassOrContent(javaClass: LightClassDescriptor): ClassFinder.Result? {
        // A null companionObject returns null without touching the class loader.
        val className = javaClass.fqName?.asString() ?: return null
        return findClassByName(className)
    }

    override fun findBuiltInsData(packageFqName: FqName): InputStream? {
        // Packages that are not subpackages of FqNames.ROOT return null without reading any
        // resource.
        if (!packageFqName.startsWith(FqNames.BUILT_INS_PACKAGE_NAME)) return null
        return resourceCache.openResource(ResourcePaths.INSTANCE.getBuiltInsFilePath(packageFqName))
    }

    override fun findKotlinClassOrContent(classId: ClassId): ClassFinder.Result? {
        return findClassByName(classId.render())
    }

    /**
     * A class that fails to load or to wrap as a KotlinClass yields null, not an exception.
     */
    private fun findClassByName(name: String): ClassFinder.Result? {
        val klass = ClassUtils.tryLoadClass(classLoader, name) ?: return null
        val kotlinClass = (KotlinClass.Factory).create(klass) ?: return null
        return ClassFinder.Result.KotlinClass(kotlinClass, null)
    }
}
