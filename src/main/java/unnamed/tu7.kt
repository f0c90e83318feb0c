package unnamed

/**
 * System properties as kotlinx.coroutines reads its debug settings (its internal SystemProps):
 * d(name) is the property or null where it is unset or may not be read; e(name, default) reads it
 * as a boolean, the default where unset.
 */
object tu7 {

    fun d(propertyName: String): String? =
        try {
            System.getProperty(propertyName)
        } catch (e: SecurityException) {
            null
        }

    fun e(propertyName: String, defaultValue: Boolean): Boolean =
        d(propertyName)?.toBoolean() ?: defaultValue
}
