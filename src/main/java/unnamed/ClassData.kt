package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement

/**
 * @property classProto protobuf data of the class
 * @property nameResolver name resolver for strings from the [classProto]
 */
data class ClassData(
        val nameResolver: kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver,
        val classProto: ProtoBuf.Class,
        val metadataVersion: BinaryVersion,
        val sourceElement: SourceElement
)
