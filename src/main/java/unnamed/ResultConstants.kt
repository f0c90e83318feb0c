/*
 * Shared string codes and Y/N flags, exposed as static JVM fields and getters for Java callers.
 */
package unnamed

object ResultConstants {

    @JvmField val SUCCESS = "success"
    @JvmField val ERROR = "error"
    @JvmField val PADDING = "padding"
    @JvmField val FLAG_YES = "Y"
    @JvmField val FLAG_NO = "N"

    @JvmStatic val success get() = SUCCESS
    @JvmStatic fun getFlagYes() = FLAG_YES
    @JvmStatic fun getFlagNo() = FLAG_NO
}
