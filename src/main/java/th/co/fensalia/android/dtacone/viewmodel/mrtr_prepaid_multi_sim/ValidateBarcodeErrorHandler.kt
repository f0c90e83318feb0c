/*
 * Handles barcode-validation failures other than code 401 by converting the throwable into an
 * ErrorCollection. It posts the result on the view model's validate-barcode LiveData.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException

import unnamed.ErrorService

class ValidateBarcodeErrorHandler(private val model: MrtrPrepaidMultiSimViewModel): ErrorService.ErrorHandler {
    override fun shouldHandle(code: Int): Boolean {
        return code != 401
    }

    override fun onError(e: Throwable) {
        // Server errors keep their own ErrorCollection; other throwables get a new one whose desc
        // comes from errorService.
        val error = if (e is ServerErrorException) {
            e.error()
        } else {
            ErrorCollection().also {
                it.desc = model.errorService.getErrorMessage(e)
            }
        }
        // Posted rather than set, so this may run off the main thread.
        model.validateBarcodeLiveData.postValue(
            Resource.create(
                error
            )
        )
    }
}
