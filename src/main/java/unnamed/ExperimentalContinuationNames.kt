package unnamed

/**
 * Fully qualified name of Continuation in the experimental coroutines package.
 */
val continuationFqName = FqName("kotlin.coroutines.experimental.Continuation")
