/*
 * Declares lookups of a class descriptor's supertypes, nested class names, constructors and
 * functions by name. It also supplies a no-op implementation for callers that need a provider but
 * have nothing to supply.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface ClassMemberProvider {
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType>
    fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name>
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor>
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor>
    /**
     * Answers every query with an empty list, whatever descriptor or name is passed, so it can be
     * used wherever a provider is required.
     */
    class Empty() : ClassMemberProvider {
        companion object {
            /**
             * One shared instance, exposed as a static field for Java callers.
             */
            @JvmField
            val EMPTY = Empty()
        }
        override fun getSupertypes(classDescriptor: ClassDescriptor) = emptyList<KotlinType>()
        override fun getNestedClassNames(classDescriptor: ClassDescriptor) = emptyList<Name>()
        override fun getConstructors(classDescriptor: ClassDescriptor) = emptyList<ClassConstructorDescriptor>()
        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor) = emptyList<SimpleFunctionDescriptor>()
    }
}
