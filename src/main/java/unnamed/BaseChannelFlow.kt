/*
 * Base for channel flows built with an empty coroutine context, zero buffer capacity and the
 * SUSPEND overflow policy, so subclasses need no constructor arguments.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.EmptyCoroutineContext

@OptIn(InternalCoroutinesApi::class)
abstract class BaseChannelFlow<T> protected constructor() : ChannelFlow<T>(EmptyCoroutineContext, 0, BufferOverflow.SUSPEND)
