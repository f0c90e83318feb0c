/*
 * Declares the Kotlin reflection descriptor of a value parameter, combining the variable and
 * parameter descriptor contracts and adding the parameter's index among its owner's parameters.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface ValueParameterDescriptor : VariableDescriptor, ParameterDescriptor {

    fun b_4(): CallableDescriptor

    val index: Int

    fun a_5(): ValueParameterDescriptor

    /**
     * Narrows the inherited return type, so callers get value parameter descriptors without
     * casting.
     */
    override fun getOverriddenDescriptors(): Collection<ValueParameterDescriptor>

    fun U(): Boolean

    fun h0(): KotlinType

    fun X(): Boolean

    fun q0(): Boolean

    /**
     * Takes a new owner, name and index and returns another ValueParameterDescriptor.
     */
    fun D0(
        newOwner: CallableDescriptor,
        newName: Name,
        newIndex: Int
    ): ValueParameterDescriptor
}
