package th.co.fensalia.android.dtacone.model.error

import com.google.gson.Gson
import retrofit2.HttpException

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

    companion object {
        /** The server's ErrorCollection in an HTTP error's body, or null when the body is not one. */
        @JvmStatic
        fun errorBody(e: HttpException): ErrorCollection? = try {
            // Read from a copy of the body's buffer, so the body can be read again.
            e.response()?.errorBody()?.source()?.let { source ->
                source.request(Long.MAX_VALUE)
                Gson().fromJson(source.buffer().clone().readUtf8(), ErrorCollection::class.java)
            }
        } catch (ignored: Exception) {
            null
        }

        /** An HTTP error whose body is the server's ErrorCollection as a ServerErrorException; any other error as it is. */
        @JvmStatic
        fun from(e: Throwable): Throwable {
            if (e !is HttpException) return e
            val error = errorBody(e) ?: return e
            return ServerErrorException(e.code(), error)
        }
    }
}
