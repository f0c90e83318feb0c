/*
 * Supplies an empty MemberScope. Name lookups give null or empty results. The two name-set methods
 * are built from getContributedDescriptors, so a subclass that overrides only that method also
 * gets matching function and variable names.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.FunctionsKt

// Scope that contributes no descriptors; subclasses override what they provide.
abstract class BaseMemberScope : MemberScope {
    override fun getClassifierNames(): Set<Name>? = null

    override fun getContributedClassifier(name: Name, location: LookupLocation): ClassifierDescriptor? = null

    override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<SimpleFunctionDescriptor> = emptyList()

    override fun getContributedVariables(name: Name, location: LookupLocation): Collection<PropertyDescriptor> = emptyList()

    override fun getContributedDescriptors(kindFilter: DescriptorKindFilter, nameFilter: (Name) -> Boolean): Collection<DeclarationDescriptor> = emptyList()

    /**
     * Asks for function descriptors with a filter that accepts every name and keeps only the names
     * of SimpleFunctionDescriptor results. Any other kinds that a subclass returns are dropped,
     * and repeated names collapse into one set entry.
     */
    override fun getFunctionNames(): Set<Name> = getContributedDescriptors(DescriptorKindFilter.FUNCTIONS, FunctionsKt.alwaysTrue()).mapNotNullTo(mutableSetOf()) {
        (it as? SimpleFunctionDescriptor)?.name
    }

    /**
     * Works like getFunctionNames, but keeps only the names of PropertyDescriptor results from the
     * variable descriptors.
     */
    override fun getVariableNames(): Set<Name> = getContributedDescriptors(DescriptorKindFilter.VARIABLES, FunctionsKt.alwaysTrue()).mapNotNullTo(mutableSetOf()) {
        (it as? PropertyDescriptor)?.name
    }
}
