package unnamed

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
