package unnamed

import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver

/**
 * Pairs the module with the e17 built from the deserializer's descriptor resolver and the error
 * reporter.
 */
class RuntimeModuleContext(
    val module: pc7,
    val resolver: e17
) {
    val builtIns: cy6 get() = module.p()

    companion object Factory {
        fun create(classLoader: ClassLoader): RuntimeModuleContext {
            val errorReporter = k17(classLoader)

            // Uses the loader that loaded Unit, the Kotlin standard library's, not the one given
            // to create.
            val builtInsModule = k17(Unit::class.java.classLoader)
            val packageFragmentProvider = n67.a_4.a(
                errorReporter,
                builtInsModule,
                h17(classLoader),
                "runtime module for $classLoader",
                n17.b,
                p17.a
            )

            val module = packageFragmentProvider.a().a()
            val descriptorResolver: DeserializedDescriptorResolver = packageFragmentProvider.b()
            val notFoundClasses = e17(descriptorResolver, errorReporter)
            return RuntimeModuleContext(module, notFoundClasses)
        }
    }
}
