/*
 * Holds the fully qualified name of the experimental coroutines Continuation class.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.FqName

val continuationFqName = FqName("kotlin.coroutines.experimental.Continuation")
