package unnamed

import org.json.JSONObject
import th.co.fensalia.android.dtacone.model.error.ErrorCollection

/**
 * The STV confirm screen as StvSubmitPresenter drives it. The screen (StvConfirmFragment) answers
 * a sale by onSubmitSuccess(data), an error by showErrorDialog, and a sale the server asks to confirm
 * (the shop's credit is short: the error carries the retailer number) by onSubmitNeedConfirm; the
 * presenter's own names lead to those.
 */
interface StvSubmitView : MvpView, LoadingView {
    fun onSubmitSuccess(data: Int)
    fun showErrorDialog(error: ErrorCollection)
    fun onSubmitNeedConfirm(error: ErrorCollection)

    /** Sends the sale's analytics event (the STV tracker's properties). */
    /** The sale's tracking properties (screens that track the submit override it). */
    fun trackEvent(properties: JSONObject) {}

    /** A refusal after which the package list is reloaded (the package's due date has passed). */
    fun onError(error: ErrorCollection)

    fun onSubmitSuccess() = onSubmitSuccess(0)
    fun showError(error: ErrorCollection) = showErrorDialog(error)
    fun showDueDateError(error: ErrorCollection) = onError(error)
    fun showNoCreditError(error: ErrorCollection) = onSubmitNeedConfirm(error)
}
