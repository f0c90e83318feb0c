/*
 * Declares no members of its own and only extends Annotated.
 */
package unnamed

interface CardBrandMarker : Annotated
