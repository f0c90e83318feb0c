/*
 * Lets a caller register a callback that receives FocalRequest values.
 */
package unnamed

interface FocalPointListenerHolder {
    fun setFocalPointListener(listener: (FocalRequest) -> Unit)
}
