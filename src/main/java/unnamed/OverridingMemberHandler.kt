/*
 * Routes inheritance and override conflicts into the single abstract handleConflict. Inheritance
 * conflicts pass first and second in the fromSuper and fromCurrent positions.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

abstract class OverridingMemberHandler : OverridingStrategy() {
    override fun inheritanceConflict(first: CallableMemberDescriptor, second: CallableMemberDescriptor) {
        handleConflict(first, second)
    }

    override fun overrideConflict(fromSuper: CallableMemberDescriptor, fromCurrent: CallableMemberDescriptor) {
        handleConflict(fromSuper, fromCurrent)
    }

    abstract fun handleConflict(fromSuper: CallableMemberDescriptor, fromCurrent: CallableMemberDescriptor)
}
