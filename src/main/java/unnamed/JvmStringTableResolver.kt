package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmNameResolverBase
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmNameResolverKt.toExpandedRecordsList

/**
 * Builds a JVM name resolver from the string array and its table metadata. Local-name indices are
 * passed as a set and the records in expanded form.
 */
internal class JvmStringTableResolver(val types: JvmProtoBuf.StringTableTypes, strings: Array<out String>) : JvmNameResolverBase(
    strings,
    if (types.localNameList.isEmpty()) setOf() else types.localNameList.toSet(),
    toExpandedRecordsList(types.recordList)
)
