/*
 * Merges several package fragment providers into one by asking each provider, in list order, about
 * the same package name. Fragments either go into a new list or are appended to the caller's
 * collection. A package counts as empty only when every provider reports it empty. Sub-package
 * names are gathered into a set, so a name returned by two providers appears once. debugName is
 * used only by toString.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt.collectPackageFragmentsOptimizedIfPossible
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt.isEmpty as isPackageEmpty
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

class CompositePackageFragmentProvider(
    private val providers: List<kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider>,
    private val debugName: String
) : PackageFragmentProviderOptimized {

    init {
        providers.size
        providers.toSet().size
    }

    override fun getPackageFragments(fqName: FqName): List<PackageFragmentDescriptor> {
        val result = ArrayList<PackageFragmentDescriptor>()
        for (provider in providers) {
            collectPackageFragmentsOptimizedIfPossible(provider, fqName, result)
        }
        // toList hands back a separate list, so the working ArrayList is not exposed to callers.
        return result.toList()
    }

    override fun collectPackageFragments(fqName: FqName, packageFragments: MutableCollection<PackageFragmentDescriptor>) {
        for (provider in providers) {
            collectPackageFragmentsOptimizedIfPossible(provider, fqName, packageFragments)
        }
    }

    override fun isEmpty(fqName: FqName): Boolean {
        // With an empty providers list, all returns true, so every package is reported empty.
        return providers.all { isPackageEmpty(it, fqName) }
    }

    override fun getSubPackagesOf(fqName: FqName, nameFilter: (Name) -> Boolean): Collection<FqName> {
        // A HashSet removes duplicates across providers but keeps no order.
        val result = HashSet<FqName>()
        for (provider in providers) {
            result.addAll(provider.getSubPackagesOf(fqName, nameFilter))
        }
        return result
    }

    override fun toString(): String = debugName
}
