package unnamed

abstract class AbstractReceiveQueue<E> : CancellableJob(), SelectWaiter<E> {
    abstract fun enqueueReceive(job: ReceiveQueueNode<*>)

    override fun getResult(): StateSymbol {
        return ChannelStates.OFFER_SUCCESS
    }

    /**
     * By default there is no callback for an element that is never delivered.
     */
    open fun onUndeliveredElement(value: E): ((Throwable) -> Unit)? = null
}
