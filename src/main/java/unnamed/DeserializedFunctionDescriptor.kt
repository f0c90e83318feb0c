package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedCallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerSource

/**
 * Function descriptor backed by a deserialized protocol buffer.
 *
 * @param [proto] The deserialized function proto.
 * @param [nameResolver] The resource accessor used to resolve names.
 * @param [typeTable] The type table holder of the function.
 * @param [versionRequirementTable] The version requirement table of the function.
 * @param [containerSource] The container source of the function, may be null.
 */
class DeserializedFunctionDescriptor(containingDeclaration: DeclarationDescriptor, originalFunction: SimpleFunctionDescriptor?, annotations: Annotations, name: Name, kind: CallableMemberDescriptor.Kind, private val proto: ProtoBuf.Function, private val nameResolver: kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver, private val typeTable: TypeTable, val versionRequirementTable: VersionRequirementTable, private val containerSource: DeserializedContainerSource?, source: SourceElement? = null)
    : SimpleFunctionDescriptorImpl(containingDeclaration, originalFunction, annotations, name, kind, source ?: SourceElement.NO_SOURCE), DeserializedCallableMemberDescriptor {

    override fun getContainerSource(): DeserializedContainerSource? = containerSource

    /**
     * Property getter: Get the function's deserialized proto.
     */
    override fun getProto(): ProtoBuf.Function = proto

    /**
     * Property getter: Get the function's resource accessor.
     */
    override fun getNameResolver(): kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver = nameResolver

    /**
     * Property getter: Get the function's proto type table holder.
     */
    override fun getTypeTable(): TypeTable = typeTable

    /**
     * Creates and returns a copy of this function with the provided parameter value.
     *
     * @param [newOwner] New declaring class of this function.
     * @param [descriptor] Function descriptor passed on to the copy.
     * @param [kind] The kind of the copy.
     * @param [newName] The name of the copy's function, or null to keep the current name.
     * @param [annotations] The annotations in the copy.
     * @param [source] The source element of the copy.
     */
    override fun createSubstitutedCopy(newOwner: DeclarationDescriptor, descriptor: FunctionDescriptor?, kind: CallableMemberDescriptor.Kind, newName: Name?, annotations: Annotations, source: SourceElement): FunctionDescriptorImpl {
        // The base copy path passes a plain FunctionDescriptor, and the constructor needs
        // SimpleFunctionDescriptor. A non-null descriptor of any other type throws ClassCastException
        // here.
        val originalFunction = descriptor as SimpleFunctionDescriptor?
        val name = newName ?: this.name
        // The getters getProto, getNameResolver and getTypeTable return proto,
        // nameResolver and typeTable. This puts them in those constructor slots, so the copy
        // shares all of this function's deserialized data.
        val function = DeserializedFunctionDescriptor(
            newOwner, originalFunction, annotations, name, kind, getProto(), getNameResolver(), getTypeTable(), versionRequirementTable, containerSource, source
        )
        // The copy keeps whether this descriptor's parameter names are stable.
        function.setHasStableParameterNames(hasStableParameterNames())
        return function
    }
}
