package unnamed

class ReceiverContext(
        val declarationDescriptor: ax6,
        receiverType: hf7,
        parentContext: dc7?
): BaseReceiverContext(receiverType, parentContext), dc7 {

    /**
     * Prints only the descriptor, e.g. "Cxt { foo }". The receiver type and parent context are
     * omitted.
     */
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
