package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassDescriptor2
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor as FunctionDescriptor3
import kotlin.reflect.jvm.internal.impl.name.Name

class CompositeMemberScope(private val scopes: List<MemberIndex>) : MemberIndex {

    override fun getFunctionNames(thisDescriptor: ClassDescriptor2): List<Name> {
        val functionNames = mutableListOf<Name>()

        // Names are concatenated in scope order. Duplicates across scopes are kept, and an empty
        // scope list gives an empty list.
        scopes.forEach {
            functionNames.addAll(it.getFunctionNames(thisDescriptor))
        }

        return functionNames
    }

    override fun addFunctions(thisDescriptor: ClassDescriptor2, name: Name, result: Collection<FunctionDescriptor3>) {
        // Every scope adds into the same result collection, one after another in list order.
        scopes.forEach {
            it.addFunctions(thisDescriptor, name, result)
        }
    }

    override fun addClasses(thisDescriptor: ClassDescriptor2, result: List<DeclarationDescriptor>) {
        scopes.forEach {
            it.addClasses(thisDescriptor, result)
        }
    }

    override fun getPropertyNames(thisDescriptor: ClassDescriptor2): List<Name> {
        val propertyNames = mutableListOf<Name>()

        scopes.forEach {
            propertyNames.addAll(it.getPropertyNames(thisDescriptor))
        }

        return propertyNames
    }

    override fun addProperties(thisDescriptor: ClassDescriptor2, name: Name, result: Collection<FunctionDescriptor3>) {
        scopes.forEach {
            it.addProperties(thisDescriptor, name, result)
        }
    }
}
