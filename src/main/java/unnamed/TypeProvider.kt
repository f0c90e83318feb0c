/*
 * A stateless class whose only declared role is implementing TypeMarker.
 */
package unnamed

class TypeProvider : TypeMarker
