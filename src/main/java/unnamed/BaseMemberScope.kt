package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor as fx6
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as kx6
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor as ny6
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor as ry6
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation as u27
import kotlin.reflect.jvm.internal.impl.name.Name as m87
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter as tb7
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.FunctionsKt

// Scope that contributes no descriptors; subclasses override what they provide.
abstract class BaseMemberScope : MemberScope {
    override fun getClassifierNames(): Set<m87>? = null

    override fun getContributedClassifier(name: m87, location: u27): fx6? = null

    override fun getContributedFunctions(name: m87, location: u27): Collection<ry6> = emptyList()

    override fun getContributedVariables(name: m87, location: u27): Collection<ny6> = emptyList()

    override fun getContributedDescriptors(kindFilter: tb7, nameFilter: (m87) -> Boolean): Collection<kx6> = emptyList()

    /**
     * Built from g() with an accept-all filter, keeping only ry6 names, so overriding g() alone
     * fills this set.
     */
    override fun getFunctionNames(): Set<m87> = getContributedDescriptors(tb7.FUNCTIONS, FunctionsKt.alwaysTrue()).mapNotNullTo(mutableSetOf()) {
        (it as? ry6)?.name
    }

    /**
     * Same as b(), but for the tb7.u kind.
     */
    override fun getVariableNames(): Set<m87> = getContributedDescriptors(tb7.VARIABLES, FunctionsKt.alwaysTrue()).mapNotNullTo(mutableSetOf()) {
        (it as? ny6)?.name
    }
}
