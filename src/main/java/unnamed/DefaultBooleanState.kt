/*
 * Fixes LockFreeQueue to TimedTask items, passing false to its constructor.
 */
package unnamed

class DefaultBooleanState : LockFreeQueue<TimedTask>(false)
