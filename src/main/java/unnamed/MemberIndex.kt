/*
 * Defines per-class lookups of function and property names, plus methods that add functions,
 * nested declarations and properties for a ClassDescriptor; the companion supplies one shared
 * empty instance.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

interface MemberIndex {
    fun getFunctionNames(classDescriptor: ClassDescriptor): List<Name>
    fun addFunctions(classDescriptor: ClassDescriptor, name: Name, functions: Collection<FunctionDescriptor>)
    fun addClasses(classDescriptor: ClassDescriptor, descriptors: List<DeclarationDescriptor>)
    fun getPropertyNames(classDescriptor: ClassDescriptor): List<Name>
    fun addProperties(classDescriptor: ClassDescriptor, name: Name, descriptors: Collection<FunctionDescriptor>)

    companion object {
        // Every read returns the same EMPTY object, so callers share one instance instead of
        // creating new ones.
        val empty
            get() = EMPTY

        // Built once when the companion is initialized, wrapping an empty list from ArrayUtils.
        private val EMPTY = CompositeMemberScope(ArrayUtils.emptyList())
    }
}
