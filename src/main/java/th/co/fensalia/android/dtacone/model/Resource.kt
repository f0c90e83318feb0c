package th.co.fensalia.android.dtacone.model

/**
 * A value published to the screens by view models: its [status], the [data] it carries, an error
 * [message], a numeric [code] (HTTP or server code), a server [errorCode] string and a string
 * resource id [messageRes] for errors that are shown from resources.
 */
data class Resource<T>(
    val status: StatusResource?,
    val data: T?,
    val message: String?,
    val code: Int = 0,
    val errorCode: String? = null,
    val messageRes: Int? = null
) {
    /** The carried value under the name some observers read it by. */
    val payload: T? get() = data

    /** The carried value and the resource itself, under the names SigninActivity reads them by. */
    val value: T? get() = data
    val detail: Resource<T> get() = this
    /** The resource's status part (status, message, code), under the name the eSIM consent screen reads. */
    val meta: Resource<T> get() = this
    /** The resource as a one-shot event (getContentIfNotHandled), under the names the eSIM screens read. */
    val nested: Resource<T>? get() = getContentIfNotHandled()
    val statusResource: Resource<T>? get() = getContentIfNotHandled()
    val original: Resource<T>? get() = getContentIfNotHandled()
    val validationResource: Resource<T>? get() = getContentIfNotHandled()
    val packageSetResource: Resource<T>? get() = getContentIfNotHandled()
    val detailStatus: Resource<T>? get() = getContentIfNotHandled()
    val state: StatusResource? get() = status

    /** The resource itself, under the name the postpaid analytic card reads it by. */
    val response: Resource<T> get() = this

    private var handled = false

    /** The resource as a one-shot event (see Event): itself the first time, null after that. */
    fun getContentIfNotHandled(): Resource<T>? = if (handled) null else { handled = true; this }

    /** The resource itself, whether or not it has been handled. */
    fun getContent(): Resource<T> = this

    /** getContent / getContentIfNotHandled under the names some observers use. */
    fun peekContent(): Resource<T> = this
    fun getIfNotHandled(): Resource<T>? = getContentIfNotHandled()
    fun getIfNotConsumed(): Resource<T>? = getContentIfNotHandled()
    val innerResource: Resource<T>? get() = getContentIfNotHandled()
    val resource: Resource<T>? get() = getContentIfNotHandled()

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(StatusResource.SUCCESS, data, null)

        @JvmStatic
        fun <T> success(message: String?, data: T?): Resource<T> = Resource(StatusResource.SUCCESS, data, message)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(StatusResource.LOADING, data, null)

        @JvmStatic
        fun <T> loading(message: String?, data: T?): Resource<T> = Resource(StatusResource.LOADING, data, message)

        /** An error with only a message. */
        @JvmStatic
        fun <T> error(message: String?): Resource<T> = Resource(StatusResource.ERROR, null, message)

        /** An error carrying a value (an ErrorCollection, a code, an exception). */
        @JvmStatic
        fun <T> error(data: T?): Resource<T> = Resource(StatusResource.ERROR, data, null)

        @JvmStatic
        fun <T> error(message: String?, data: T?): Resource<T> = Resource(StatusResource.ERROR, data, message)

        @JvmStatic
        fun <T> error(message: String?, data: T?, code: Int?): Resource<T> =
            Resource(StatusResource.ERROR, data, message, code ?: 0)

        @JvmStatic
        fun <T> errorWithCode(message: String?, data: T?, errorCode: String?): Resource<T> =
            Resource(StatusResource.ERROR, data, message, errorCode = errorCode)

        @JvmStatic
        fun <T> errorWithCode(message: String?, data: T?, code: Int): Resource<T> =
            Resource(StatusResource.ERROR, data, message, code)

        @JvmStatic
        fun <T> errorWithMessageRes(message: String?, data: T?, messageRes: Int): Resource<T> =
            Resource(StatusResource.ERROR, data, message, messageRes = messageRes)

        // The names below are the same states under the other names the callers use.
        @JvmStatic
        fun <T> create(message: String?): Resource<T> = error(message)

        @JvmStatic
        fun <T> create(message: String?, data: T?, code: Int?): Resource<T> = error(message, data, code)

        @JvmStatic
        fun <T> failure(message: String?, data: T?): Resource<T> = error(message, data)

        @JvmStatic
        fun <T> failure(message: String?, data: T?, code: Int?): Resource<T> = error(message, data, code)

        @JvmStatic
        fun <T> of(message: String?, data: T?, code: Int?): Resource<T> = error(message, data, code)

        @JvmStatic
        fun <T> load(message: String?, data: T?): Resource<T> = loading(message, data)

        @JvmStatic
        fun <T> create(data: T?): Resource<T> = error(data)

        @JvmStatic
        fun <T> wrap(data: T?): Resource<T> = success(data)
    }
}
