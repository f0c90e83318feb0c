/*
 * Disposes the held disposable whenever onError is called, whatever throwable, or null, arrives.
 */
package unnamed

public class DisposeOnCancelHandler(
    @JvmField val disposable: Disposable
) : AbstractBaseScreen() {
    override fun onError(e: Throwable?) {
        disposable.dispose()
    }

    override fun toString(): String = "DisposeOnCancel[$disposable]"
}
