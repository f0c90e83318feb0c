package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

interface ContributedDescriptorScope {
    /**
     * With no arguments, this uses KindFilter.DEFAULT and a name filter that accepts every name.
     */
    fun getContributedDescriptors(
        kindFilter: KindFilter = KindFilter.DEFAULT,
        nameFilter: Function1<@ParameterName(name = "name") Name, Boolean> = MemberScope.ALL_NAME_FILTER
    ): Collection<ClassifierDescriptor2>

    fun getContributedClassifier(name : Name, location: Location): ClassifierDescriptor?
}
