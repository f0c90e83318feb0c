/*
 * Holder subclass whose static unsupported helper ignores both arguments and unconditionally
 * throws NullPointerException.
 */
package unnamed

class FallbackHolder<T> : BaseHolder<T>() {
    companion object {
        @JvmStatic
        fun unsupported(self: FallbackHolder<*>?, producer: Producer<*>?) {
            throw NullPointerException()
        }
    }
}
