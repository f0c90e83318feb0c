package unnamed

/**
 * Records a suppressed exception through Throwable.addSuppressed where the platform has it (looked
 * up once by reflection); elsewhere nothing is recorded.
 */
open class SuppressionHelper {
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        addSuppressedMethod?.invoke(cause, exception)
    }

    private companion object {
        val addSuppressedMethod = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.size == 1
        }
    }
}
