package unnamed

/**
 * Adds an exception to another as a suppressed exception when the SDK version is at least 19
 * or cannot be determined, and otherwise falls back to the parent implementation.
 */
open class SuppressAwareStrategy : SuppressionHelper() {

    /**
     * Throwable.addSuppressed exists from API 19. An unknown version, such as on a plain JVM, is
     * treated as supporting it.
     */
    override fun addSuppressedSafely(cause: Throwable, exception: Throwable) =
        if (isSdkAtLeast(19)) cause.addSuppressed(exception)
        else super.addSuppressedSafely(cause, exception)

    /**
     * The version is read once, when the object is first used.
     */
    protected object SdkVersion {

        // Read reflectively; null when the field is missing or not a positive number.
        val sdkVersion: Int? = try {
            val sdkIntField = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
            sdkIntField.get(null) as? Int
        } catch (e: Throwable) {
            null
        }.takeIf { it ?: 0 > 0 }

    }

    /**
     * Tests whether the SDK version is at least that given by the `minimumVersion` parameter.
     *
     * @param minimumVersion the minimum allowed SDK version.
     * @return `true` if the SDK version is unknown or at least that given by parameter `minimumVersion`.
     */
    private fun isSdkAtLeast(minimumVersion: Int): Boolean = SdkVersion.sdkVersion.let { version ->
        version == null || version >= minimumVersion
    }

}
