/*
 * Pairs a set of annotations with the property descriptor they belong to, exposing them through
 * Annotated by way of AnnotatedImpl.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotatedImpl
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

class PropertyAnnotatedDescriptor(annotations: Annotations, val correspondingProperty: PropertyDescriptor) :
    AnnotatedImpl(annotations), kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
