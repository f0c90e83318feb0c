package unnamed

/** List helpers of the update-prepaid and form screens. */
object ArrayUtils {
    @JvmStatic fun <T> emptyList(): List<T> = kotlin.collections.emptyList()
    @JvmStatic fun <T> asList(vararg items: T): List<T> = items.toList()
}
