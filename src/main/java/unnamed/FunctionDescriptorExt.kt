package unnamed

interface FunctionDescriptorExt : JavaClassOwner, TypeContainer {
    val valueParameters: List<ValueParameterDescriptor2>
    val returnType: CameraOrientation

    /**
     * Derived from extensionReceiverParameter, so it is true exactly when that parameter is
     * non-null.
     */
    val hasExtensionReceiver: Boolean
        get() = extensionReceiverParameter != null

    val extensionReceiverParameter: ValueSource?
}
