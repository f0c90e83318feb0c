/*
 * Maps each subscriber state to its one-letter status code.
 */
package th.co.fensalia.android.dtacone.model

enum class SubscriberStatus(val status: String) {
    ACTIVE("A"),
    SUSPENDED("S");

    companion object {
    }
}
