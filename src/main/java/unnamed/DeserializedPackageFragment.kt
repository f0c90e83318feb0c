/*
 * Base for package fragments rebuilt from serialized metadata. Subclasses supply initialize, which
 * takes the deserialization components, and a classDataFinder, while the storageManager is exposed
 * as a plain JVM field. hasDeclaredName consults the member scope's class names.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PackageFragmentDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope

abstract class DeserializedPackageFragment(
        fqName: FqName,
        storageManager: StorageManager,
        module: ModuleDescriptor
) : PackageFragmentDescriptorImpl(module, fqName) {

    @JvmField
    val storageManager: StorageManager = storageManager

    abstract fun initialize(components: DeserializationComponents)

    abstract val classDataFinder: ClassDataFinder

    /**
     * Only class names are checked, and only when the member scope is a DeserializedMemberScope;
     * any other scope returns false.
     */
    open fun hasDeclaredName(name: Name): Boolean {
        val memberScope: MemberScope = getMemberScope()
        return if (memberScope is DeserializedMemberScope) {
            memberScope.`getClassNames$deserialization`().contains(name)
        } else {
            false
        }
    }
}
