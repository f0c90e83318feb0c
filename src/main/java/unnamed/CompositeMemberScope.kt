/*
 * Combines several MemberIndex instances into one by forwarding every call to each scope in list
 * order. Name queries concatenate each scope's list, so a name that appears in two scopes appears
 * twice. The add calls pass the same result collection to each scope in turn. With an empty scope
 * list, name queries return empty lists and add calls do nothing.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

class CompositeMemberScope(private val scopes: List<MemberIndex>) : MemberIndex {

    /**
     * Order follows the scopes: results [a] and then [b, a] give [a, b, a].
     */
    override fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name> {
        val functionNames = mutableListOf<Name>()

        scopes.forEach {
            functionNames.addAll(it.getFunctionNames(thisDescriptor))
        }

        return functionNames
    }

    override fun addFunctions(thisDescriptor: ClassDescriptor, name: Name, result: Collection<FunctionDescriptor>) {
        scopes.forEach {
            it.addFunctions(thisDescriptor, name, result)
        }
    }

    override fun addClasses(thisDescriptor: ClassDescriptor, result: List<DeclarationDescriptor>) {
        scopes.forEach {
            it.addClasses(thisDescriptor, result)
        }
    }

    override fun getPropertyNames(thisDescriptor: ClassDescriptor): List<Name> {
        val propertyNames = mutableListOf<Name>()

        scopes.forEach {
            propertyNames.addAll(it.getPropertyNames(thisDescriptor))
        }

        return propertyNames
    }

    override fun addProperties(thisDescriptor: ClassDescriptor, name: Name, result: Collection<FunctionDescriptor>) {
        scopes.forEach {
            it.addProperties(thisDescriptor, name, result)
        }
    }
}
