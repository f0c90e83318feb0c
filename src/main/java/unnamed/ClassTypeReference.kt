package unnamed

/**
 * What LightClassDescriptor lists as its nested classes (used as a type only).
 */
interface ClassTypeReference
