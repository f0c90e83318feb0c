/*
 * Extends Kotlin reflection's DeclarationDescriptor with its owning ModuleDescriptor, its fully
 * qualified name and a MemberScope.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

interface ScopedDescriptor : DeclarationDescriptor {
    val module: ModuleDescriptor
    val fqName: FqName
    val memberScope: MemberScope
}
