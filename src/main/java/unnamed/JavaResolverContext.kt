/*
 * Bundles resolver components, a type parameter resolver and lazily computed default qualifiers,
 * and builds one JavaTypeResolver that is bound to this context.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver

internal class JavaResolverContext(val components: ResolverComponents, val typeParameterResolver: TypeParameterResolver, val delegateForDefaultTypeQualifiers: Lazy<DefaultQualifiers>) {
    private val defaultTypeQualifiersLazy = delegateForDefaultTypeQualifiers

    /**
     * The Lazy is evaluated on the first read only, and later reads return the cached value.
     */
    val defaultTypeQualifiers get() = defaultTypeQualifiersLazy.value

    val javaTypeResolver = JavaTypeResolver(this, typeParameterResolver)

    fun getModule(): MenuHolder {
        return components.module
    }

    fun getExternalSignatureResolver(): StorageManager {
        return components.externalSignatureResolver
    }
}
