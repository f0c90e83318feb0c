package th.co.fensalia.android.dtacone.model

/**
 * A validation or processing failure handed from a view model or helper to its screen: the string
 * resource id of the message to show and a code (a status code, or the message id itself where a
 * screen maps the code back to a message), and a message text where there is one.
 */
data class Err(
    val messageResId: Int = 0,
    val code: Int = 0,
    val message: String? = null
)
