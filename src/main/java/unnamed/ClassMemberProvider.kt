package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor as cx6
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassDescriptor2
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor as FunctionDescriptor3
import kotlin.reflect.jvm.internal.impl.name.Name as m87
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType

/**
 * Supplies extra supertypes, nested class names, constructors and functions for a class
 * descriptor.
 */
interface ClassMemberProvider {
    fun getSupertypes(classDescriptor: ClassDescriptor2): Collection<AbstractKotlinType>
    fun getNestedClassNames(classDescriptor: ClassDescriptor2): Collection<m87>
    fun getConstructors(classDescriptor: ClassDescriptor2): Collection<cx6>
    fun getFunctions(name: m87, classDescriptor: ClassDescriptor2): Collection<FunctionDescriptor3>
    /**
     * Contributes nothing. It holds no state, so the single EMPTY instance can be shared.
     */
    class Empty() : ClassMemberProvider {
        companion object {
            @JvmField
            val EMPTY = Empty()
        }
        override fun getSupertypes(classDescriptor: ClassDescriptor2) = emptyList<AbstractKotlinType>()
        override fun getNestedClassNames(classDescriptor: ClassDescriptor2) = emptyList<m87>()
        override fun getConstructors(classDescriptor: ClassDescriptor2) = emptyList<cx6>()
        override fun getFunctions(name: m87, classDescriptor: ClassDescriptor2) = emptyList<FunctionDescriptor3>()
    }
}
