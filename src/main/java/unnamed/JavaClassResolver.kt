/*
 * Resolves a JavaClass to a ClassDescriptor by delegating to resolver, which must be assigned
 * before the first call.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JavaDescriptorResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass

class JavaClassResolver : DeclarationResolver {
    lateinit var resolver: JavaDescriptorResolver
    override fun resolveDeclaration(javaClass: JavaClass): ClassDescriptor? {
        return resolver.resolveClass(javaClass)
    }

}
