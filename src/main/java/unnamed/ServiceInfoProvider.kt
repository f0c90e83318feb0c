package unnamed

/**
 * Adds one serviceInfo descriptor on top of the node contract.
 */
interface ServiceInfoProvider : DescriptorNode {
    val serviceInfo: DeclarationDescriptor
}
