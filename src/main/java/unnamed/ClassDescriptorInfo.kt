/*
 * Declares, without implementing, a declaration descriptor that also exposes a fully qualified
 * name, a member scope, an emptiness check, a list of package fragment descriptors and a nullable
 * module descriptor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

interface ClassDescriptorInfo : DeclarationDescriptor {

    val nestedClassifiers: List<PackageFragmentDescriptor>

    fun isEmpty(): Boolean

    val memberScope: MemberScope

    val companionDescriptor: ModuleDescriptor?

    val fqName: FqName
}
