/*
 * An abstract lazy Java member scope that adds nothing of its own. Method signatures are kept as
 * given, no extra properties are computed and there is no dispatch receiver. It passes null to
 * LazyJavaScope as the second argument and leaves the other members to subclasses.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

abstract class EmptyLazyJavaScope(c: LazyJavaResolverContext) : LazyJavaScope(c, null) {

    /**
     * Returns the given return type, value parameters and type parameters unchanged, with null,
     * false and an empty list for the remaining fields.
     */
    override fun resolveMethodSignature(
            method: JavaMethod,
            methodTypeParameters: List<TypeParameterDescriptor>,
            returnType: KotlinType,
            valueParameters: List<kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor>
    ): LazyJavaScope.MethodSignatureData = LazyJavaScope.MethodSignatureData(returnType, null, valueParameters, methodTypeParameters, false, emptyList())

    /**
     * Leaves result untouched, so no properties beyond the declared ones are added.
     */
    override fun computeNonDeclaredProperties(name: Name, result: MutableCollection<PropertyDescriptor>) {
    }

    /**
     * Null means members of this scope get no dispatch receiver.
     */
    override fun getDispatchReceiverParameter(): ReceiverParameterDescriptor? = null
}
