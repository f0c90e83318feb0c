/*
 * Chooses the Random implementation by Android API level: at 24 or above, or when the level cannot
 * be read, createRandom returns PlatformThreadLocalRandom, otherwise the superclass's choice.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.random.Random
import kotlin.random.jdk8.PlatformThreadLocalRandom

open class SdkAwareRandom : SuppressAwareStrategy() {

    private fun isSdkAtLeast(api: Int): Boolean {
        val sdkInt = BuildVersionHolder.sdkInt

        return (sdkInt == null || sdkInt >= api)
    }

    override fun createRandom(): Random =
        when {
            isSdkAtLeast(24) -> PlatformThreadLocalRandom()
            else -> super.createRandom()
        }

    private object BuildVersionHolder {
        // Read reflectively so the check also works where android.os.Build is absent
        @JvmField
        val sdkInt: Int? = (
            try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (e: Throwable) {
                // Any failure, a non-Int result or a value of 0 or less leaves sdkInt null, which
                // isSdkAtLeast accepts.
                null
            }
        )?.takeIf { it > 0 }
    }
}
