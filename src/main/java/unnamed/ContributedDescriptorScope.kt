/*
 * Lists the declarations a scope contributes, narrowed by kind and name filters, and looks up one
 * classifier by name. Both filter parameters have defaults, so callers can ask for everything with
 * no arguments.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

interface ContributedDescriptorScope {
    /**
     * With no arguments, this uses DescriptorKindFilter.DEFAULT and a name filter that accepts every name.
     */
    fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter = DescriptorKindFilter.ALL,
        nameFilter: Function1<@ParameterName(name = "name") Name, Boolean> = (MemberScope.Companion).getALL_NAME_FILTER()
    ): Collection<DeclarationDescriptor>

    /**
     * The nullable return lets an implementation answer with null for a name it cannot match.
     */
    fun getContributedClassifier(name : Name, location: LookupLocation): ClassifierDescriptor?
}
