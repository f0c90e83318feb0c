/*
 * Only extends ClassDescriptorRef and adds no members of its own.
 */
package unnamed

interface DescriptorHolder : ClassDescriptorRef
