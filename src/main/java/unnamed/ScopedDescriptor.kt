package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as DescriptorNode
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as MenuHolder
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * A descriptor that carries its module, its fully qualified name and its member scope.
 */
interface ScopedDescriptor : DescriptorNode {
    val module: MenuHolder
    val fqName: FqName
    val memberScope: MemberScope
}
