package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

/**
 * Function descriptor backed by a deserialized protocol buffer.
 *
 * @param [proto] The deserialized function proto.
 * @param [nameResolver] The resource accessor used to resolve names.
 * @param [typeTable] The type table holder of the function.
 * @param [versionRequirementTable] The version requirement table of the function.
 * @param [containerSource] The container source of the function, may be null.
 */
class DeserializedFunctionDescriptor(containingDeclaration: ClassifierDescriptor2, originalFunction: FunctionDescriptor3?, annotations: Annotations, name: Name, kind: CallableMemberDescriptor.Kind, private val proto: ProtoBuf.Function, private val nameResolver: ResourceAccessor, private val typeTable: ProtoTypeTableHolder, val versionRequirementTable: VersionRequirementTable, override val containerSource: NamedSourceElement?, source: SourceElement? = null)
    : SimpleFunctionDescriptorImpl(containingDeclaration, originalFunction, annotations, name, kind, source ?: SourceElement.NO_SOURCE), CallableMemberHolder {

    /**
     * Property getter: Get the function's deserialized proto.
     */
    override val versionRequirements: ProtoBuf.Function
        get() = proto

    /**
     * Property getter: Get the function's resource accessor.
     */
    override val propertyList: ResourceAccessor
        get() = nameResolver

    /**
     * Property getter: Get the function's proto type table holder.
     */
    override val functionList: ProtoTypeTableHolder
        get() = typeTable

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
    override fun newCopy(newOwner: ClassifierDescriptor2, descriptor: FunctionDescriptor?, kind: CallableMemberDescriptor.Kind, newName: Name?, annotations: Annotations, source: SourceElement): FunctionDescriptorImpl {
        // The base copy path passes a plain FunctionDescriptor, and the constructor needs
        // FunctionDescriptor3. A non-null descriptor of any other type throws ClassCastException
        // here.
        val originalFunction = descriptor as FunctionDescriptor3?
        val name = newName ?: this.name
        // The getters versionRequirements, propertyList and functionList return proto,
        // nameResolver and typeTable. This puts them in those constructor slots, so the copy
        // shares all of this function's deserialized data.
        val function = DeserializedFunctionDescriptor(
            newOwner, originalFunction, annotations, name, kind, versionRequirements, propertyList, functionList, versionRequirementTable, containerSource, source
        )
        // The copy reports the same original as this descriptor, not this descriptor itself.
        function.setOriginal(original)
        return function
    }
}
