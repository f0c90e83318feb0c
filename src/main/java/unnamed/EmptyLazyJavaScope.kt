package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor as ClassDescriptor2
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor as ParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext as JavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod as JavaMethodDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType

/**
 * Resolves methods with only the types passed in, adds no properties, and reports no owning class.
 */
abstract class EmptyLazyJavaScope(c: JavaResolverContext) : LazyJavaScope(c, null) {

    override fun resolveMethodSignature(
            method: JavaMethodDescriptor,
            methodTypeParameters: List<TypeParameterDescriptor>,
            returnType: AbstractKotlinType,
            valueParameters: List<ParameterDescriptor>
    ): LazyJavaScope.MethodSignatureData = LazyJavaScope.MethodSignatureData(returnType, null, valueParameters, methodTypeParameters, false, emptyList())

    /**
     * Adds nothing, so the caller's collection stays as passed in.
     */
    override fun computeNonDeclaredProperties(name: Name, result: MutableCollection<PropertyDescriptor>) {
    }

    /**
     * Always null here.
     */
    override fun getDispatchReceiverParameter(): ClassDescriptor2? = null
}
