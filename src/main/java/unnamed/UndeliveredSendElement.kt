package unnamed

import kotlinx.coroutines.internal.b

class UndeliveredSendElement<in E>(
    element: E,
    cont: CancellableContinuation<Unit>,
    @JvmField val onUndeliveredElement: Function1<E, Unit>
) : SendElement<E>(element, cont) {
    /**
     * When super.O() is true, X() also runs before true is returned; a false result skips it.
     */
    override fun O(): Boolean {
        return if (super.O()) {
            X()
            true
        } else {
            false
        }
    }

    override fun X() {
        b(onUndeliveredElement, pollResult, cont.context)
    }
}
