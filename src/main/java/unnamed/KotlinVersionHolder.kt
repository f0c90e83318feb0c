package unnamed

import kotlin.KotlinVersion as tn6

internal object KotlinVersionHolder {
    @JvmStatic
    fun currentVersion(): tn6 {
        // Returns a new tn6 on each call, always built from 1, 7, 10.
        return tn6(1, 7, 10)
    }
}
