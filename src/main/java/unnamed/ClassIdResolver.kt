/*
 * Finds serialized class data for a class id by searching the package fragments the provider holds
 * for that id's package.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt.packageFragments
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment

class ClassIdResolver(
        private val packageFragmentProvider: PackageFragmentProvider
) : ClassDataFinder {
    override fun findClassData(classId: ClassId): ClassData? {
        // Fragments are tried in the order packageFragments returns them, and the first non-null
        // match wins. If two fragments define the same id, the earlier one decides.
        for (packageFragment in packageFragments(packageFragmentProvider, classId.packageFqName)) {
            // Only deserialized fragments are asked, and fragments of other kinds are skipped.
            if (packageFragment is DeserializedPackageFragment) {
                val classData = packageFragment.classDataFinder.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        // Returned when no fragment knows the id, including when the package has no fragments.
        return null
    }
}
