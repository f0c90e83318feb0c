package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Err

/**
 * Both errors carry the status code and differ only in message resource.
 */
object ErrorFactory {

    fun createStatusError(statusCode: Int): Err {
        return Err(
            messageResId = R.string.error_http_code,
            code = statusCode
        )
    }

    fun createMessageError(statusCode: Int): Err {
        return Err(
            messageResId = R.string.error_message_internal,
            code = statusCode
        )
    }

    /** A number-field error; the code is the message id the screen shows. */
    fun numberError(messageResId: Int): Err = Err(messageResId = messageResId, code = messageResId)

    /** Any other field error, the same way. */
    fun fieldError(messageResId: Int): Err = Err(messageResId = messageResId, code = messageResId)
}
