@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.random.FallbackThreadLocalRandom
import kotlin.random.Random

/**
 * Records a suppressed exception through Throwable.addSuppressed where the platform has it (looked
 * up once by reflection); elsewhere nothing is recorded.
 */
open class SuppressionHelper {
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * The platform's default Random; subclasses pick a better one where the SDK has it.
     */
    open fun createRandom(): Random = FallbackThreadLocalRandom()

    private companion object {
        val addSuppressedMethod = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.size == 1
        }
    }
}
