/*
 * Builds the reflection-time module data for one class loader and keeps its deserialization
 * components together with a PackagePartScopeCache. create makes two ReflectKotlinClassFinder
 * instances, one for the given loader and one for the loader of Unit. It passes them with a
 * ReflectJavaClassFinder into createModuleData, then takes the components and the descriptor
 * resolver out of the result.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.PackagePartScopeCache
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinder
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFinder
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeErrorReporter
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeSourceElementFactory
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializationComponentsForJava
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents

class RuntimeModuleContext(
    val module: DeserializationComponents,
    val resolver: PackagePartScopeCache
) {
    /**
     * Read through module on each access rather than stored.
     */
    val builtIns: ModuleDescriptor get() = module.getModuleDescriptor()

    companion object Factory {
        fun create(classLoader: ClassLoader): RuntimeModuleContext {
            val errorReporter = ReflectKotlinClassFinder(classLoader)

            // Uses the loader that holds Unit, so this finder searches the Kotlin standard
            // library's loader even when classLoader is a different one.
            val builtInsModule = ReflectKotlinClassFinder(Unit::class.java.classLoader)
            val packageFragmentProvider = (DeserializationComponentsForJava.Companion).createModuleData(
                errorReporter,
                builtInsModule,
                ReflectJavaClassFinder(classLoader),
                "runtime module for $classLoader",
                RuntimeErrorReporter.INSTANCE,
                RuntimeSourceElementFactory.INSTANCE
            )

            val module = packageFragmentProvider.getDeserializationComponentsForJava().getComponents()
            val descriptorResolver: DeserializedDescriptorResolver = packageFragmentProvider.getDeserializedDescriptorResolver()
            // The cache gets the same finder that was built for classLoader, paired with the
            // resolver from the module data.
            val notFoundClasses = PackagePartScopeCache(descriptorResolver, errorReporter)
            return RuntimeModuleContext(module, notFoundClasses)
        }
    }
}
