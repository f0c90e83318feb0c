package unnamed

/**
 * Pairs a set of annotations with the property they belong to.
 */
class PropertyAnnotatedDescriptor(annotations: Annotations, val correspondingProperty: PropertyDescriptor) :
    AnnotatedDescriptor(annotations), CardBrandMarker
