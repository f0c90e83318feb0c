/*
 * Success callback for the base64 receipt request: it publishes the receipt to the profile
 * loader's result live data and then ends its loading status.
 */
package th.co.fensalia.android.dtacone.viewmodel.print_receipt

import th.co.fensalia.android.dtacone.model.GetReceiptBase64Response
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource

import unnamed.ProfileLoader

/**
 * PrintReceiptGetReceiptBase64Success
 *
 * Publishes the base64 receipt and dismisses the loading status
 *
 * @SEE ; GetReceiptBase64Response
 */
class PrintReceiptGetReceiptBase64Success(private val profileLoader: ProfileLoader)
    : (GetReceiptBase64Response) -> Unit {

    override operator fun invoke(
        response: GetReceiptBase64Response
    ) {
        // Only the base64 field of the response is kept, and it is set before the dismiss, so
        // observers see the data before the status changes.
        profileLoader.result.setValue(Resource.success(response.base64))
        profileLoader.statusLiveData().setValue(StatusResource.DISMISS)
    }
}
