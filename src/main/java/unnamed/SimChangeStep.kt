/*
 * Declares a PhotoSourceMarker subtype that adds no members of its own.
 */
package unnamed

interface SimChangeStep : PhotoSourceMarker
