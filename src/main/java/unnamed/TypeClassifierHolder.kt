package unnamed

/**
 * A null classifier means none is available, and callers must handle that.
 */
interface TypeClassifierHolder : SourceElement {
    val classifier: AnnotatedElement2?
}
