/*
 * Declares a descriptor contract that is both a deserialized descriptor and a member descriptor,
 * and also exposes a type table, a name resolver, a deserialized container source and a protobuf
 * message.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeserializedDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerSource

interface DeserializedClassData : DeserializedDescriptor, MemberDescriptor {
    val functionList: TypeTable
    val propertyList: kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
    val typeTable: DeserializedContainerSource
    val versionRequirements: MessageLite
}
