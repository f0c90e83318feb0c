/*
 * Chain of frames, each linking to its caller and optionally giving a StackTraceElement.
 */
package unnamed

internal interface StackTraceFrame {
    public val callerFrame: StackTraceFrame?
    public fun getStackTraceElement(): StackTraceElement?
}
