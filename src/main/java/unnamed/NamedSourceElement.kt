package unnamed

/**
 * A SourceElement that also exposes a name string.
 */
interface NamedSourceElement : SourceElement {
    val name: String
}
