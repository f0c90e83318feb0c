/*
 * Empty CallFrame implementation that declares no members of its own.
 */
package unnamed

public class NoOpHandler : CallFrame
