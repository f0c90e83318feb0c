/*
 * Error callback: when the error service maps the failure to one specific code, it builds an
 * ErrorCollection and posts it to the error-dialog LiveData. Any other failure posts an empty
 * Resource to the blacklist-operator LiveData instead.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import unnamed.ErrorService

class BlacklistSharingCallback(@JvmField val viewModel: DeviceSaleViewModel) : ErrorService.Callback {
    override fun onError(e: Throwable) {
        if (viewModel.pickErrorService().errorCode(e) == "10055613") {
            val collection = ErrorCollection().also {
                // Server errors supply code, description and system message directly. Other
                // throwables get only description and system message from the error service,
                // leaving fcCode unset.
                if (e is ServerErrorException) {
                    it.fcCode = e.error().code
                    it.fcDesc = e.error().desc
                    it.fcSystemMessage = e.error().systemMessage
                } else {
                    it.fcDesc = viewModel.pickErrorService().errorDesc(e)
                    it.fcSystemMessage = viewModel.pickErrorService().errorSystemMessage(e)
                }
            }
            viewModel.pickShowDialogError().postValue(Resource.wrap(collection))
        } else {
            viewModel.pickCheckBlacklistOperator().postValue(Resource.wrap(null))
        }
    }

    override fun shouldHandle(code: Int): Boolean = code != 401
}
