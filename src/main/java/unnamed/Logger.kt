package unnamed

interface Logger {
    fun log(message: String)

    /** Logs the simple class name and method name of the caller. */
    fun flush2() {
        // Index 2 assumes exactly one frame between flush2 and the logged caller. An extra wrapper
        // shifts it.
        val caller = Exception().stackTrace[2]
        val name = caller
            .className
            .split('.')
            .last()
        log("$name: ${caller.methodName}")
    }
}
