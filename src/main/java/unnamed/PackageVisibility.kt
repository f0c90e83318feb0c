package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as dz6
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as ez6

object PackageVisibility : ez6("package", false) {
    override fun normalize(): ez6 {
        return dz6.Protected.INSTANCE
    }

    override fun getInternalDisplayName(): String {
        return "public/*package*/"
    }

    override fun compareTo(visibility: ez6): Int? {
        // Gives 0 for itself, 1 where visibility is private, and -1 otherwise.
        return if (this === visibility) 0 else if (dz6.INSTANCE.isPrivate(visibility)) 1 else -1
    }
}
