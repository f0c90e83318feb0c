/*
 * Turns a failed QR-code send into a Resource on sendQRCode. The Resource carries the error desc
 * as its message and a SendQRCodeRequest rebuilt from the channel type and the address given at
 * construction. The desc comes from the server's ErrorCollection or, for other throwables, from
 * the error service.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeRequest
import unnamed.ErrorService

class SendQRCodeErrorCallback(
    private val model: MrtrChangeSimViewModel,
    private val type: String,
    private val email: String
): ErrorService.Callback {
    override fun onError(e: Throwable) {
        val errorCollection = if (e is ServerErrorException) {
            e.error()
        } else {
            ErrorCollection().apply {
                desc = model.errorService.getErrorMessage(e)
            }
        }
        // The string template turns a null desc into the text "null".
        val message = "${errorCollection.desc}"
        // The address goes in the sixth argument for type "email" and in the eighth for "mms",
        // with "" in the other slot; any other type leaves both empty.
        val request = SendQRCodeRequest(
            null,
            null,
            null,
            null,
            null,
            if (type == "email") email else "",
            type,
            if (type == "mms") email else ""
        )
        model.sendQRCode.value = Resource.of(message, request, 0)
    }

    override fun handles(code: Int): Boolean {
        return code != 401
    }
}
