/*
 * Defines a Visibility named package for the reflection model. It normalizes to protected,
 * displays as public with a package marker, and ranks above private but below any other visibility
 * it is compared with.
 */
package unnamed


object PackageVisibility : kotlin.reflect.jvm.internal.impl.descriptors.Visibility("package", false) {
    override fun normalize(): kotlin.reflect.jvm.internal.impl.descriptors.Visibility {
        return kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Protected.INSTANCE
    }

    override fun getInternalDisplayName(): String {
        return "public/*package*/"
    }

    override fun compareTo(visibility: kotlin.reflect.jvm.internal.impl.descriptors.Visibility): Int? {
        // Gives 0 for itself, 1 where visibility is private, and -1 otherwise.
        return if (this === visibility) 0 else if (kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.INSTANCE.isPrivate(visibility)) 1 else -1
    }
}
