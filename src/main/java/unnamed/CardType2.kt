package unnamed

/**
 * Card type names.
 */
object CardType2 {

    /**
     * These are plain uppercase strings, so compare them by content.
     */
    val VISA = "VISA"

    val MASTERCARD = "MASTERCARD"

    val JCB = "JCB"
}
