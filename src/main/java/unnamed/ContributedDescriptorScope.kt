package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as ClassifierDescriptor2
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation as Location
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter as KindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

interface ContributedDescriptorScope {
    /**
     * With no arguments, this uses KindFilter.DEFAULT and a name filter that accepts every name.
     */
    fun getContributedDescriptors(
        kindFilter: KindFilter = KindFilter.ALL,
        nameFilter: Function1<@ParameterName(name = "name") Name, Boolean> = (MemberScope.Companion).getALL_NAME_FILTER()
    ): Collection<ClassifierDescriptor2>

    fun getContributedClassifier(name : Name, location: Location): ClassifierDescriptor?
}
