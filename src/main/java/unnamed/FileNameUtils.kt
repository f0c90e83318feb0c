package unnamed

/**
 * Parses the mobile configuration's text values; a value that doesn't parse gives the default.
 * Lists are comma-separated, blanks around items trimmed, empty items dropped.
 */
object FileNameUtils {

    /** The file an image is saved under: the name itself when it has an extension, else name.jpg. */
    @JvmStatic
    fun toFileName(name: String): String = if (name.contains('.')) name else "$name.jpg"

    /** The file of the numbered optional image [number] (1.jpg, 2.jpg, ...). */
    @JvmStatic
    fun toFileName(number: Int): String = toFileName(number.toString())


    @JvmStatic
    fun parseIntOrDefault(value: String?, default: Int): Int = value?.trim()?.toIntOrNull() ?: default

    @JvmStatic
    fun parseBooleanOrDefault(value: String?, default: Boolean): Boolean =
        when (value?.trim()?.lowercase()) {
            "true" -> true
            "false" -> false
            else -> default
        }

    @JvmStatic
    fun parseListOrDefault(value: String?, default: List<String?>?): List<String?>? {
        val items = value?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
        return if (items.isNullOrEmpty()) default else items
    }
}

/** FileNameUtils.toFileName as an extension. */
fun String.toFileName(): String = FileNameUtils.toFileName(this)
