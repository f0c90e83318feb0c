/*
 * Error callback for the base64 receipt request: it clears the loading status, then passes the
 * throwable to the profile loader's subscription.
 */
package th.co.fensalia.android.dtacone.viewmodel.print_receipt

import th.co.fensalia.android.dtacone.model.StatusResource

import unnamed.ProfileLoader

/**
 * PrintReceiptGetReceiptBase64Error
 *
 * Dismisses the loading status and forwards the error
 */
class PrintReceiptGetReceiptBase64Error(private val profileLoader: ProfileLoader)
    : (Throwable) -> Unit {

    override operator fun invoke(t: Throwable) {
        // The status is dismissed first, so the loading indicator is cleared even if the error
        // handler throws.
        profileLoader.statusLiveData().setValue(StatusResource.DISMISS)
        profileLoader.subscription.onError(t)
    }
}
