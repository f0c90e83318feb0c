/*
 * Holds a classifier descriptor with its type arguments and an optional enclosing type, forming a
 * chain through outerType.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

internal class ClassifierType(
        val classifierDescriptor: ClassifierDescriptor,
        val arguments: List<TypeProjection>,
        val outerType: ClassifierType?
)
