package unnamed

/**
 * Appends an element to this [Appendable], converted with [transform] when one is given.
 */
internal fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    // transform wins over the type checks. A null element matches CharSequence? and is appended as
    // "null".
    when {
        transform != null -> append(transform(element))
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}
