package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor as DescriptorSearch
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

/**
 * A stateless singleton Picker, typed to CallableMemberDescriptor, shared by every search.
 */
object CallableMemberDescriptorPicker : DescriptorSearch.UserDataKey<CallableMemberDescriptor>
