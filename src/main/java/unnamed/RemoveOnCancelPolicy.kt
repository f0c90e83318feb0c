/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy once by reflection and uses it to
 * switch that policy on; tryEnableRemoveOnCancel returns false for other executor types, a missing
 * method, or a failed invoke.
 */
package unnamed

import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

object RemoveOnCancelPolicy {
    val setRemoveOnCancelPolicyMethod: Method? =
        runCatching {
            ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", Boolean::class.java)
        }.getOrNull()

    @JvmStatic
    fun tryEnableRemoveOnCancel(executor: Executor): Boolean =
        runCatching {
            (executor as? ScheduledThreadPoolExecutor)
                ?: return false

            val removeOnCancelPolicyMethod = setRemoveOnCancelPolicyMethod
                ?: return false

            removeOnCancelPolicyMethod.invoke(executor, true)
            true
        }.getOrElse { false }
}
