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

    /**
     * The app-wide log: what the application switches on at start (initLogging) and what the HTTP
     * log (NetworkSettings.httpLogger()) writes to. Off until enabled; writes to the Android log.
     */
    companion object Default : Logger {
        var enabled = false

        @JvmStatic
        fun instance(): Default = this

        override fun log(message: String) {
            if (enabled) android.util.Log.d("MobileRTR", message)
        }
    }
}
