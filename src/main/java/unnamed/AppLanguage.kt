/*
 * Holds the fixed Thai and English language codes and returns them through getter methods.
 */
package unnamed

object AppLanguage {
    private const val THAI_CODE = "TH"
    private const val ENGLISH_CODE = "EN"
    fun getEnglishCode(): String {
        return ENGLISH_CODE
    }

    fun getThaiCode(): String {
        return THAI_CODE
    }
}
