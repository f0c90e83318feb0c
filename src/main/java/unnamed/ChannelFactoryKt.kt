/*
 * Creates a CompletableDeferred through its internal implementation class, optionally as a child
 * of the parent job.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableDeferredImpl
import kotlinx.coroutines.Job

fun <T> createChannel(parent: Job? = null): CompletableDeferred<T> {
    return CompletableDeferredImpl(parent)
}
