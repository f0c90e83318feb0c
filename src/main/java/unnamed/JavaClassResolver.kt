package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassDescriptor2
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JavaDescriptorResolver as ClassResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass as LightClassDescriptor

class JavaClassResolver : DeclarationResolver {
    /**
     * This must be set before resolveDeclaration runs, or the lateinit access throws.
     */
    lateinit var resolver: ClassResolver
    override fun resolveDeclaration(javaClass: LightClassDescriptor): ClassDescriptor2? {
        return resolver.resolveClass(javaClass)
    }

}
