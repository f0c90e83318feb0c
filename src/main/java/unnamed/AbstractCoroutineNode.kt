package unnamed

import kotlinx.coroutines.JobNode

/**
 * Adds no members; it only makes JobNode an abstract internal base.
 */
internal abstract class AbstractCoroutineNode : JobNode()
