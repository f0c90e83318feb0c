package th.co.fensalia.android.dtacone.model.error

/**
 * A call the server answered with an error body: [code] is the HTTP status, [error] the server's
 * ErrorCollection (code, desc, systemMessage, ...).
 */
class ServerErrorException(
    private val httpCode: Int,
    private val errorCollection: ErrorCollection
) : RuntimeException(errorCollection.desc ?: errorCollection.code) {
    fun code(): Int = httpCode
    fun error(): ErrorCollection = errorCollection
}
