package unnamed

import unnamed.FeatureSupport.FeatureDefaults.defaultBurstSupported
import unnamed.FeatureSupport.FeatureDefaults.defaultEnabled
import unnamed.FeatureSupport.FeatureDefaults.defaultFlashSupported
import unnamed.FeatureSupport.FeatureDefaults.defaultPreviewSupported
import unnamed.FeatureSupport.FeatureDefaults.defaultVideoSupported
import unnamed.FeatureSupport.FeatureDefaults.defaultZoomSupported

/**
 * Interface to check feature support on current phone.
 */
interface FeatureSupport {

    /**
     * @return Boolean `true` if current phone can use flash or `false` otherwise.
     */
    fun isFlashSupported(): Boolean

    /**
     * @return Boolean `true` if current phone can use zoom or `false` otherwise.
     */
    fun isZoomSupported(): Boolean

    /**
     * @return Boolean `true` if current phone can use preview or `false` otherwise.
     */
    fun isPreviewSupported(): Boolean

    /**
     * @return Boolean `true` if current phone can use burst or `false` otherwise.
     */
    fun isBurstSupported(): Boolean

    /**
     * @return Boolean `true` if current phone can use video or `false` otherwise.
     */
    fun isVideoSupported(): Boolean

    /**
     * @return Boolean `true` if current phone is enabled or `false` otherwise.
     */
    fun isEnabled(): Boolean

    /**
     * Implementation that answers every check with the default values.
     */
    object DefaultFeatureSupport : FeatureSupport {
        /**
         * The defaults are extensions on FeatureSupport, so they resolve here with this object as
         * the receiver.
         */
        override fun isFlashSupported() = defaultZoomSupported()

        override fun isZoomSupported() = defaultFlashSupported()

        override fun isPreviewSupported() = defaultVideoSupported()

        /**
         * Every support check in this object answers false.
         */
        override fun isBurstSupported() = defaultBurstSupported()

        override fun isVideoSupported() = defaultPreviewSupported()

        /**
         * Enabled is the only default that is true, so a phone with these defaults counts as
         * enabled while supporting no feature.
         */
        override fun isEnabled() = defaultEnabled()
    }

    /**
     * Default values of the feature checks.
     */
    object FeatureDefaults {

        /**
         * Default flash supported boolean.
         *
         * @return the boolean
         */
        fun FeatureSupport.defaultFlashSupported() = false

        /**
         * Default zoom supported boolean.
         *
         * @return the boolean
         */
        fun FeatureSupport.defaultZoomSupported() = false

        /**
         * Default preview supported boolean.
         *
         * @return the boolean
         */
        fun FeatureSupport.defaultPreviewSupported() = false

        /**
         * Default burst supported boolean.
         *
         * @return the boolean
         */
        fun FeatureSupport.defaultBurstSupported() = false

        /**
         * Default video supported boolean.
         *
         * @return the boolean
         */
        fun FeatureSupport.defaultVideoSupported() = false

        /**
         * Default enabled boolean.
         *
         * @return the boolean
         */
        fun FeatureSupport.defaultEnabled() = true
    }
}
