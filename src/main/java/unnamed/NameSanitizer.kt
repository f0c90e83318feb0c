/*
 * Replaces each character that is neither a Unicode letter nor a digit with an underscore, so "a-b
 * c" becomes "a_b_c".
 */
package unnamed

object NameSanitizer {
  private val INVALID_CHARS = "[^\\p{L}\\p{Digit}]".toRegex()
  @JvmStatic
  fun sanitize(name: String): String = name.replace(INVALID_CHARS, "_")
}
