package unnamed

/**
 * Marks a handler that belongs to work not yet completed (kotlinx.coroutines' NotCompleted, internal
 * to the library); it declares no members.
 */
interface no7
