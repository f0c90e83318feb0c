/*
 * Merges two annotation sets: either set is returned as is when the other is empty, otherwise both
 * are wrapped in a composite.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations

fun Annotations.merge(other: Annotations) = when {
    isEmpty() -> other
    other.isEmpty() -> this
    else -> CompositeAnnotations(this, other)
}
