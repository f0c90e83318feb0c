package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeserializedDescriptor as ClassifierDescriptor2
import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver as ResourceAccessor
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable as ProtoTypeTableHolder
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite as VersionRequirementTable
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerSource as NamedSourceElement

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
