/*
 * Decides whether a failed auto-transfer call moves the flow on to validation. It copies code,
 * desc and codeType from a server error, or marks any other throwable with codeType "T". It shows
 * no error message.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class CallAutoTransferEsimEdmsErrorHandler(private val model: ESimViewModel) :
    ErrorService.ErrorHandler {
    override fun shouldHandle(code: Int): Boolean {
        return code != 401
    }

    override fun onError(errorThowable: Throwable) {
        val error = ErrorCollection()
        if (errorThowable is ServerErrorException) {
            error.code = errorThowable.error().code
            error.desc = errorThowable.error().desc
            // codeType is copied as well, because the check below depends on it.
            error.codeType = errorThowable.error().codeType
        } else {
            error.desc = model.getErrorService().getMessage(errorThowable)
            // A non-server failure gets "T", which is not "B", so it always leads on to
            // validation.
            error.codeType = "T"
        }
        // For example, a server error with codeType "B" posts nothing and the flow stays put,
        // while "T" or any other value posts the "Validate" loading Resource.
        if (error.codeType != "B") {
            model.navigateNextForValidate().postValue(Resource.loading("Validate", null))
        }
    }
}
