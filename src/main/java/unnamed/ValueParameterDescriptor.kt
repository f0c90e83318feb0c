package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor as ax6
import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor as bz6
import kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptor as ky6
import kotlin.reflect.jvm.internal.impl.name.Name as m87
import kotlin.reflect.jvm.internal.impl.types.KotlinType as hf7

interface ValueParameterDescriptor : ky6, bz6 {

    fun b_4(): ax6

    val index: Int

    fun a_5(): ValueParameterDescriptor

    override fun getOverriddenDescriptors(): Collection<ValueParameterDescriptor>

    fun U(): Boolean

    fun h0(): hf7

    fun X(): Boolean

    fun q0(): Boolean

    /**
     * Takes a new owner, name and index and returns another ValueParameterDescriptor.
     */
    fun D0(
        newOwner: ax6,
        newName: m87,
        newIndex: Int
    ): ValueParameterDescriptor
}
