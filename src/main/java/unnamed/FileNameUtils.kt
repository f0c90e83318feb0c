package unnamed

/**
 * Parses the mobile configuration's text values; a value that doesn't parse gives the default.
 * Lists are comma-separated, blanks around items trimmed, empty items dropped.
 */
object FileNameUtils {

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

    /** A photo's file name: the name with ".jpg" added when it has no extension yet. */
    @JvmStatic
    fun toFileName(name: String): String = if (name.contains('.')) name else "$name.jpg"

    /** The n-th numbered photo of an upload set (1, 2, ...). */
    @JvmStatic
    fun toFileName(index: Int): String = toFileName("image$index")

    /** A file name without its extension ("idcard.jpg" gives "idcard"). */
    @JvmStatic
    fun toBaseName(name: String): String = name.substringBeforeLast('.')

    /** A number shown masked: every character but the last four as X ("" for none). */
    @JvmStatic
    fun maskValue(value: String?): String =
        value.orEmpty().let { "X".repeat((it.length - 4).coerceAtLeast(0)) + it.takeLast(4) }

    /** The value, or "-" when there is none to show. */
    @JvmStatic
    fun orDash(value: String?): String = if (value.isNullOrBlank()) "-" else value

    /** A bank account number shown masked as [maskValue] does; null stays null. */
    @JvmStatic
    fun maskAccountNumber(value: String?): String? = value?.let { maskValue(it) }
}

/** The photo file name for an image name (see FileNameUtils.toFileName). */
fun String.toFileName(): String = FileNameUtils.toFileName(this)
