package unnamed

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInSerializerProtocol

/**
 * [KotlinClassFinder] that looks up classes and package resources through the given class loader.
 */
class ClassLoaderClassFinder(private val classLoader: ClassLoader) : KotlinClassFinder {
    private val resourceCache = ResourceReader()

    override fun findKotlinClassOrContent(javaClass: JavaClass): KotlinClassFinder.Result? {
        // A null companionObject returns null without touching the class loader.
        val className = javaClass.fqName?.asString() ?: return null
        return findClassByName(className)
    }

    override fun findBuiltInsData(packageFqName: FqName): InputStream? {
        // Packages that are not subpackages of StandardNames.ROOT return null without reading any
        // resource.
        if (!packageFqName.startsWith(StandardNames.BUILT_INS_PACKAGE_NAME)) return null
        return resourceCache.openResource(BuiltInSerializerProtocol.INSTANCE.getBuiltInsFilePath(packageFqName))
    }

    override fun findKotlinClassOrContent(classId: ClassId): KotlinClassFinder.Result? {
        return findClassByName(classId.render())
    }

    /**
     * A class that fails to load or to wrap as a ReflectKotlinClass yields null, not an exception.
     */
    private fun findClassByName(name: String): KotlinClassFinder.Result? {
        val klass = ReflectJavaClassFinderKt.tryLoadClass(classLoader, name) ?: return null
        val kotlinClass = (ReflectKotlinClass.Factory).create(klass) ?: return null
        return KotlinClassFinder.Result.KotlinClass(kotlinClass, null)
    }
}
