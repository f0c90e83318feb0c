/*
 * When invoked, it ignores the cause and passes its stored permit to continuation.q.
 */
package unnamed

class CancelSemaphoreAcquisitionHandler(
    private val continuation: dw7,
    private val permit: Int
) : ql7() {
    override fun invoke(cause: Throwable?) {
        continuation.q(permit)
    }

    override fun toString(): String = "CancelSemaphoreAcquisitionHandler[$continuation, $permit]"
}
