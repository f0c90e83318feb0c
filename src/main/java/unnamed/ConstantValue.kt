package unnamed

/**
 * name may be null, but value is non-null, so a missing constant cannot be stored here.
 */
internal class ConstantValue(name: Name?, override val value: Any) : AnnotationArgument(name), ValueHolder
