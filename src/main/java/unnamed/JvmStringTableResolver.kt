package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

/**
 * Local name indices are collected into a set, empty when none are listed.
 */
internal class JvmStringTableResolver(val types: JvmProtoBuf.StringTableTypes, strings: Array<out String>) : StringTableResolverBase(
    strings,
    if (types.localNameList.isEmpty()) setOf() else types.localNameList.toSet(),
    expandRecords(types.recordList)
)
