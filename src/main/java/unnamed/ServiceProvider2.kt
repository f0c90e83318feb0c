/*
 * Exposes a KotlinRepository through a function and app preferences through a property.
 */
package unnamed

interface ServiceProvider2 {
    fun providesKotlinRepository(): KotlinRepository
    val ogPreferences: AppPreferences
}
