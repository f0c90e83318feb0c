package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * A descriptor that carries its module, its fully qualified name and its member scope.
 */
interface ScopedDescriptor : DescriptorNode {
    val module: MenuHolder
    val fqName: FqName
    val memberScope: MemberScope
}
