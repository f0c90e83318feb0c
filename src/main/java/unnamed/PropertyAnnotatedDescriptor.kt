package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated as CardBrandMarker
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotatedImpl as AnnotatedDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

/**
 * Pairs a set of annotations with the property they belong to.
 */
class PropertyAnnotatedDescriptor(annotations: Annotations, val correspondingProperty: PropertyDescriptor) :
    AnnotatedDescriptor(annotations), CardBrandMarker
