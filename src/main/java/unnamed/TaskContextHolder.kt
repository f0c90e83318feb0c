package unnamed

/**
 * The shared context of a non-blocking task (kotlinx.coroutines' NonBlockingContext, internal to
 * the library): nothing to do after the task, task mode 0 (non-blocking).
 */
object TaskContextHolder {
    @JvmField
    val instance: Callback = object : Callback {
        override fun reset() {}

        override val count: Int = 0
    }
}
