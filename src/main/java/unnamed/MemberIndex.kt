package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassDescriptor2
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

interface MemberIndex {
    fun getFunctionNames(classDescriptor: ClassDescriptor2): List<Name>
    fun addFunctions(classDescriptor: ClassDescriptor2, name: Name, functions: Collection<FunctionDescriptor>)
    fun addClasses(classDescriptor: ClassDescriptor2, descriptors: List<DeclarationDescriptor>)
    fun getPropertyNames(classDescriptor: ClassDescriptor2): List<Name>
    fun addProperties(classDescriptor: ClassDescriptor2, name: Name, descriptors: Collection<FunctionDescriptor>)

    companion object {
        // Every access returns the same instance, built once over an empty list, so callers share
        // it.
        val empty
            get() = EMPTY

        private val EMPTY = CompositeMemberScope(ArrayUtils.emptyList())
    }
}
