package unnamed

import kotlinx.coroutines.JobNode as JobHandle

/**
 * Adds no members; it only makes JobHandle an abstract internal base.
 */
internal abstract class AbstractCoroutineNode : JobHandle()
