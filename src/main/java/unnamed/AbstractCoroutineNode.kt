package unnamed

/**
 * Adds no members; it only makes JobHandle an abstract internal base.
 */
internal abstract class AbstractCoroutineNode : JobHandle()
