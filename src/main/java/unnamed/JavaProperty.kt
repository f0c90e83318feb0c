package unnamed

/**
 * What LightClassDescriptor lists as its properties (used as a type only).
 */
interface JavaProperty
