/*
 * On a failed pre-validation of a physical SIM barcode, publishes an error Resource carrying only
 * the description on validateBarcodePrePhysicalResponse.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class ValidateBarcodePrePhysicalErrorHandler(private val model: ESimViewModel) : ErrorService.Handler {
    override fun accepts(code: Int) = code != 401

    override fun onError(e: Throwable) {
        var error = ErrorCollection()
        if (e is ServerErrorException) {
            error = e.error()
        } else {
            error.desc = model.errorService.getErrorDescription(e)
        }
        // Unlike the other validate handlers, this one does not call setErrorCollection and posts
        // nothing to navigateNextForValidate.
        model.validateBarcodePrePhysicalResponse.value = Resource.error(error.desc)
    }
}
