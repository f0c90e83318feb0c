package unnamed

import android.util.Log

/**
 * Runs a block on the calling thread; what the block throws is logged, not passed on (the
 * multi-SIM submit starts its chain through it).
 */
class SafeExecutor {
    fun execute(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            Log.e("SafeExecutor", "block failed", e)
        }
    }
}
