package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as ClassifierDescriptor2
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as MenuHolder
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor as ClassDescriptorBase
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * Nested classifiers, member scope, companion and fully qualified name of a class.
 */
interface ClassDescriptorInfo : ClassifierDescriptor2 {

    val nestedClassifiers: List<ClassDescriptorBase>

    fun isEmpty(): Boolean

    val memberScope: MemberScope

    val companionDescriptor: MenuHolder?

    val fqName: FqName
}
