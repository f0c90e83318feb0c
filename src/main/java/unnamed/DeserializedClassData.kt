package unnamed

/**
 * Exposes the functions, properties, type table and version requirements of one deserialized class
 * together.
 */
interface DeserializedClassData : ClassifierDescriptor2, MemberDescriptor {
    val functionList: ProtoTypeTableHolder
    val propertyList: ResourceAccessor
    val typeTable: NamedSourceElement
    val versionRequirements: VersionRequirementTable
}
