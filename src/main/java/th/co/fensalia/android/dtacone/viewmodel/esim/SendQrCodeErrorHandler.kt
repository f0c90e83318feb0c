/*
 * On a failed QR code send, publishes on simCardNumberResponse a Resource that holds the error
 * description and a SendQRCodeRequest rebuilt from type and mms.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeRequest
import unnamed.ErrorService

/**
 * mms holds the destination for either channel: it becomes the mobile number when type is "mms"
 * and the email when type is "email".
 */
class SendQrCodeErrorHandler(private val model: ESimViewModel, private val type: String, private val mms: String) : ErrorService.Handler {
    override fun accepts(code: Int) = code != 401

    override fun onError(e: Throwable) {
        var error = ErrorCollection()
        if (e is ServerErrorException) {
            error = e.error()
        } else {
            error.desc = model.errorService.getErrorDescription(e)
        }

        // Any other type leaves both mobileNumber and email empty; for example, type "email" puts
        // the mms value in email and sets mobileNumber to "".
        model.simCardNumberResponse.value = Resource.create(error.desc.toString(),
                SendQRCodeRequest(
                        mobileNumber = if (type == "mms") mms else "",
                        type = type,
                        email = if (type == "email") mms else ""
                ), 0)
    }

}
