package th.co.fensalia.android.dtacone.model

/**
 * Status of a resource as it loads; DISMISS is a fourth state next to the other three.
 */
enum class StatusResource {
    SUCCESS,
    ERROR,
    LOADING,
    DISMISS;

    /** The status itself, for observers that read a resource's status as status.state. */
    val state: StatusResource get() = this
}
