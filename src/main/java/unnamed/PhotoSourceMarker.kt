/*
 * Marker type extending BaseMarker, adding no members of its own.
 */
package unnamed

interface PhotoSourceMarker : BaseMarker
