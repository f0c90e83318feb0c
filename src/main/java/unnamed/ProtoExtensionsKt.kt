/*
 * Wraps proto-lite extension reads so they return null instead of failing. A singular extension
 * gives null when it is not set, and a repeated extension gives null when the index is at or
 * beyond its element count.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

// Extension functions for proto-lite extensions.
fun <M : GeneratedMessageLite.ExtendableMessage<M>, T : Any>
        GeneratedMessageLite.ExtendableMessage<M>.getExtensionOrNull(extension: GeneratedMessageLite.GeneratedExtension<M, T>): T? {
    return if (this.hasExtension(extension)) this.getExtension(extension) else null
}

fun <M : GeneratedMessageLite.ExtendableMessage<M>, T : Any>
        GeneratedMessageLite.ExtendableMessage<M>.getExtensionElementOrNull(extension: GeneratedMessageLite.GeneratedExtension<M, List<T>>, index: Int): T? {
    return if (index < this.getExtensionCount(extension)) this.getExtension(extension, index) else null
}
