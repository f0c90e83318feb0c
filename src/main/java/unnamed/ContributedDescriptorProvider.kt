package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorBase
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * getTypeDescriptors may return null, so callers must handle null separately from an empty list.
 */
interface ContributedDescriptorProvider {
    /**
     * Returns the descriptors for [fqName].
     */
    fun getTypeDescriptors(fqName: FqName): List<ClassDescriptorBase>?

    /**
     * Returns the names under [fqName] accepted by [nameFilter].
     */
    fun findContributedDescriptors(fqName: FqName, nameFilter: ((Name) -> Boolean)): Collection<FqName>
}
