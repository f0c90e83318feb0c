/*
 * Reports a fixed Kotlin version through a static accessor.
 */
package unnamed

import kotlin.KotlinVersion

internal object KotlinVersionHolder {
    @JvmStatic
    fun currentVersion(): KotlinVersion {
        return KotlinVersion(1, 7, 10)
    }
}
