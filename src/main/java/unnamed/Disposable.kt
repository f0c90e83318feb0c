/*
 * Declares a single dispose operation for objects that can release or detach themselves.
 */
package unnamed

public interface Disposable {
    fun dispose()
}
