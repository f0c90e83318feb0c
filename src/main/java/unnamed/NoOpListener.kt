/*
 * Empty Listener implementation that declares no members of its own.
 */
package unnamed

public class NoOpListener : Listener
