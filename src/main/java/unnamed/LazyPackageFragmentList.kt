/*
 * Extends lazily computed deserialized annotations, but isEmpty reports false without computing
 * the list, even when compute would yield nothing.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedAnnotations
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class LazyPackageFragmentList(
    storageManager: StorageManager,
    compute: () -> List<AnnotationDescriptor>
) : DeserializedAnnotations(storageManager, compute) {

    override fun isEmpty(): Boolean {
        return false
    }
}
