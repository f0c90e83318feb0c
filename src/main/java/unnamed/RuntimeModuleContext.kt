package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as cy6
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.PackagePartScopeCache as e17
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinder as h17
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFinder as k17
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeErrorReporter as n17
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeSourceElementFactory as p17
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializationComponentsForJava as n67
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents as pc7

/**
 * Pairs the module with the e17 built from the deserializer's descriptor resolver and the error
 * reporter.
 */
class RuntimeModuleContext(
    val module: pc7,
    val resolver: e17
) {
    val builtIns: cy6 get() = module.getModuleDescriptor()

    companion object Factory {
        fun create(classLoader: ClassLoader): RuntimeModuleContext {
            val errorReporter = k17(classLoader)

            // Uses the loader that loaded Unit, the Kotlin standard library's, not the one given
            // to create.
            val builtInsModule = k17(Unit::class.java.classLoader)
            val packageFragmentProvider = (n67.Companion).createModuleData(
                errorReporter,
                builtInsModule,
                h17(classLoader),
                "runtime module for $classLoader",
                n17.INSTANCE,
                p17.INSTANCE
            )

            val module = packageFragmentProvider.getDeserializationComponentsForJava().getComponents()
            val descriptorResolver: DeserializedDescriptorResolver = packageFragmentProvider.getDeserializedDescriptorResolver()
            val notFoundClasses = e17(descriptorResolver, errorReporter)
            return RuntimeModuleContext(module, notFoundClasses)
        }
    }
}
