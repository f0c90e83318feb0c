/*
 * An empty public class that implements PlaceholderMarker and has no members.
 */
package unnamed

public class PlaceholderStub : PlaceholderMarker
