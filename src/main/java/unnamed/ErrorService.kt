package unnamed

import android.app.Activity
import android.util.Log
import retrofit2.HttpException
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import java.io.IOException
import javax.inject.Inject

/**
 * Turns a failed call into what the retailer sees. An error the server answered carries an
 * ErrorCollection (code, desc, systemMessage); an HTTP error's body is read as one. A callback
 * that takes the error's HTTP code gets it; any other error is shown in an error dialog on the
 * activity, with the server's description, or a connection or general message.
 */
open class ErrorService @Inject constructor(private val activity: Activity) : ErrorHandler() {

    interface Callback : ErrorServiceCallback
    interface Handler : ErrorServiceCallback
    interface ErrorHandler : ErrorServiceCallback
    interface ErrorCallback : ErrorServiceCallback

    override fun invoke(e: Throwable) = handleError(e)

    override fun onError(e: Throwable) = handleError(e)

    override fun handleError(e: Throwable, callback: ErrorServiceCallback?) {
        logError(e)
        if (callback != null && ErrorServiceCallback.takes(callback, httpCode(e))) {
            callback.onError(e)
            callback.handle(e)
        } else {
            showMessage(getErrorMessage(e), null)
        }
    }

    /** Shows the error, then runs [then] when the dialog is closed. */
    fun handleError(e: Throwable, then: () -> Unit) {
        logError(e)
        showMessage(getErrorMessage(e), then)
    }

    override fun handle(e: Throwable, callback: ErrorServiceCallback?) = handleError(e, callback)

    override fun showError(e: Throwable, callback: ErrorServiceCallback?) = handleError(e, callback)

    fun processError(e: Throwable, callback: ErrorServiceCallback?) = handleError(e, callback)

    fun showDefaultError(e: Throwable) {
        logError(e)
        showMessage(activity.getString(R.string.error_something_went_wrong), null)
    }

    fun logError(e: Throwable) {
        Log.e(TAG, "call failed", e)
    }

    fun reportError(e: Throwable) = logError(e)

    fun report(e: Throwable) = logError(e)

    /** The HTTP status of the failed call, 0 when there was no answer. */
    fun httpCode(e: Throwable): Int = when (e) {
        is ServerErrorException -> e.code()
        is HttpException -> e.code()
        else -> 0
    }

    /** The server's ErrorCollection for the error, or null when the server sent none. */
    fun errorCollection(e: Throwable): ErrorCollection? = when (e) {
        is ServerErrorException -> e.error()
        is HttpException -> ServerErrorException.errorBody(e)
        else -> null
    }

    override fun getErrorMessage(e: Throwable): String {
        val error = errorCollection(e)
        return when {
            !error?.desc.isNullOrBlank() -> error!!.desc!!
            !error?.systemMessage.isNullOrBlank() -> error!!.systemMessage!!
            e is IOException -> activity.getString(R.string.connection_error_get_data)
            else -> activity.getString(R.string.error_something_went_wrong)
        }
    }

    fun getMessage(e: Throwable): String = getErrorMessage(e)
    fun toMessage(e: Throwable): String = getErrorMessage(e)
    fun getErrorDescription(e: Throwable): String = getErrorMessage(e)

    fun getErrorCode(e: Throwable): String = errorCollection(e)?.code ?: httpCode(e).takeIf { it != 0 }?.toString() ?: ""

    fun getSystemMessage(e: Throwable): String = errorCollection(e)?.systemMessage ?: getErrorMessage(e)

    fun errorCode(e: Throwable): String = getErrorCode(e)
    fun errorDesc(e: Throwable): String = getErrorDescription(e)
    fun errorSystemMessage(e: Throwable): String = getSystemMessage(e)

    private fun showMessage(message: String, then: (() -> Unit)?) {
        if (activity.isFinishing) return
        val dialog = ErrorDialog2(activity)
        dialog.setMessageText(message)
        if (then != null) dialog.setListener { then() }
        dialog.show()
    }

    companion object {
        private const val TAG = "ErrorService"
    }
}
