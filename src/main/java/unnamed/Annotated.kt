/*
 * Requires implementers to expose their Annotations through a read-only annotations property.
 */
package unnamed

interface Annotated {
    val annotations: Annotations
}
