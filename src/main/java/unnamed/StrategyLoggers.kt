package unnamed

/** StrategyFactory's default: the app-wide log, which writes only while logging is switched on. */
internal class DefaultLogger : Logger {
    override fun log(message: String) = Logger.log(message)
}

/** StrategyFactory's fallback: the Android log, whether or not the app-wide log is on. */
internal class FallbackLogger : Logger {
    override fun log(message: String) {
        android.util.Log.d("MobileRTR", message)
    }
}
