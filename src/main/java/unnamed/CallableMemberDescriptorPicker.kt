/*
 * Declares a singleton key under which a callable descriptor's user data holds a
 * CallableMemberDescriptor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

object CallableMemberDescriptorPicker : CallableDescriptor.UserDataKey<CallableMemberDescriptor>
