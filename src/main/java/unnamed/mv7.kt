package unnamed

class mv7(runnable: Runnable, time: Long, callback: lv7) : kv7(time, callback) {
    @JvmField
    val o: Runnable = runnable

    /**
     * The finally block runs d.g() whether or not o throws.
     */
    override fun run() {
        try {
            o.run()
        } finally {
            d.g()
        }
    }

    override fun toString(): String {
        return "Task[" + vm7.a(o) + "@" + vm7.b(o) + ", " + c + ", " + d + "]"
    }
}
