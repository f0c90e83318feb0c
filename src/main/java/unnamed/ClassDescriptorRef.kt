/*
 * Makes a ClassDescriptorRef a ScopedDescriptor without adding members of its own.
 */
package unnamed

interface ClassDescriptorRef : ScopedDescriptor
