/*
 * A version number that JvmBinaryVersion checks against LANGUAGE_VERSION, in strict or lenient
 * mode.
 */
package unnamed

class JvmBinaryVersion(

    versionArray: IntArray,
    isStrict: Boolean
) : BinaryVersion(*versionArray.copyOf()) {

    
    constructor(vararg numbers: Int) : this(numbers, false)

    
    private val isStrict = isStrict

    fun isCompatibleTo(): Boolean {
         // Version 1.0 is always rejected, whatever the mode.
         if (major == 1 && minor == 0) return false
        
        
        // Lenient mode needs the same major and a minor at most one above. Against 1.7.1, that
        // accepts 1.8.x and rejects 1.9 or 2.0.
        return if (isStrict) isCompatibleWith(LANGUAGE_VERSION)
        else (major == LANGUAGE_VERSION.major && minor <= LANGUAGE_VERSION.minor + 1)
    }

    companion object {
        @JvmField
        val LANGUAGE_VERSION = JvmBinaryVersion(1, 7, 1)
        @JvmField
        val INVALID = JvmBinaryVersion()
    }
}
