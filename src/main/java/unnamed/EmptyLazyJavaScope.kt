package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope

/**
 * Resolves methods with only the types passed in, adds no properties, and reports no owning class.
 */
abstract class EmptyLazyJavaScope(c: JavaResolverContext) : LazyJavaScope(c) {

    override fun H(
            method: JavaMethodDescriptor,
            methodTypeParameters: List<TypeParameterDescriptor>,
            returnType: AbstractKotlinType,
            valueParameters: List<ParameterDescriptor>
    ): LazyJavaScope.a = LazyJavaScope.a(returnType, null, valueParameters, methodTypeParameters, false, emptyList())

    /**
     * Adds nothing, so the caller's collection stays as passed in.
     */
    override fun s(name: Name, result: MutableCollection<PropertyDescriptor>) {
    }

    /**
     * Always null here.
     */
    override fun z(): ClassDescriptor2? = null
}
