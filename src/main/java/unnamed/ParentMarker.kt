/*
 * A marker interface extending BaseMarker that declares no members of its own.
 */
package unnamed

public interface ParentMarker : BaseMarker
