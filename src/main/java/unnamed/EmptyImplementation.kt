/*
 * Declares a class that implements Marker and adds no members or state.
 */
package unnamed

class EmptyImplementation : Marker
