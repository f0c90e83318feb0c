/*
 * Mutable data class whose five nullable fields all take part in equality and copy.
 */
package unnamed

data class RecordedThrowableTuple(
    var id: Long?,
    var tag: String?,
    var date: Long?,
    var clazz: String?,
    var message: String?
)
