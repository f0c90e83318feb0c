package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor as AnnotationItem
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedAnnotations as LazyAnnotationList
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class LazyPackageFragmentList(
    storageManager: StorageManager,
    compute: () -> List<AnnotationItem>
) : LazyAnnotationList(storageManager, compute) {

    /**
     * Always false, even when compute yields nothing, so checking emptiness never runs compute.
     */
    override fun isEmpty(): Boolean {
        return false
    }
}
