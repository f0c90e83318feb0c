/*
 * On a failed SIM submission from a physical SIM, stores the error on the view model and posts a
 * load Resource tagged "Validate" to navigateNextForValidate.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class SubmitSimFromPhysicalErrorHandler(private val model: ESimViewModel) : ErrorService.Handler {
    override fun accepts(code: Int) = code != 401

    override fun onError(e: Throwable) {
        var error = ErrorCollection()
        if (e is ServerErrorException) {
            error = e.error()
        } else {
            error.desc = model.errorService.getErrorDescription(e)
        }
        // The error is stored before the post, so whatever reacts to the "Validate" Resource can
        // read it through the view model.
        model.setErrorCollection(error)
        model.navigateNextForValidate().postValue(Resource.load("Validate", null))
    }
}
