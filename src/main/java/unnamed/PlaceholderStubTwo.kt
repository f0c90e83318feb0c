/*
 * An empty public class that implements PlaceholderMarkerTwo and has no members.
 */
package unnamed

public class PlaceholderStubTwo : PlaceholderMarkerTwo
