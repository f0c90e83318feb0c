/*
 * A Runnable with a mutable time and Callback, defaulting to 0 and TaskContextHolder.instance.
 */
package unnamed

abstract class TimedTask(
    var time: Long,
    var taskContext: Callback
) : Runnable {
    constructor() : this(0L, TaskContextHolder.instance)
}
