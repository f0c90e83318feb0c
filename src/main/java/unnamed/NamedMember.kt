package unnamed

/**
 * An element that carries both annotations and a Name.
 */
interface NamedMember : AnnotatedElement {
    val name: Name
}
