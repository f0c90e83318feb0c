/*
 * Checks a password against the server through four entry points that differ only in how they end.
 * Each one dismisses the view, runs the same validate-then-request chain and calls view.onAction
 * when the chain terminates. On a success status it shows a laser id: the given one for the laser
 * variants, null for the others. A non-success status goes to errorService as a bare Throwable,
 * while a failed request becomes an ErrorCollection shown through view.showError. attachView must
 * precede any entry point, and VerifyPasswordView maps the two view calls onto a screen's retry
 * and error hooks.
 */
package th.co.fensalia.android.dtacone.presenter.password

import android.app.Activity
import th.co.fensalia.android.dtacone.model.PasswordRequest
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.status.StatusResponse
import unnamed.ActionCallback
import io.reactivex.Observable
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.MvpView
import unnamed.NonEmptyStringValidator
import unnamed.RetailerApi
import unnamed.ResultConstants
import unnamed.ThreadService

class VerifyPasswordPresenter(private val api: RetailerApi,
                              private val threadService: ThreadService,
                              val errorService: ErrorService2,
                              val activity: Activity) : BasePresenter() {

    private lateinit var view : View
    private val subscription : CompositeDisposable2 by lazy { CompositeDisposable2() }

    override fun onDestroy() {
        subscription.clear()
    }

    fun attachView(mvpView: MvpView?) {
        // The cast throws for null or for any object that is not this presenter's View, and every
        // entry point reads the lateinit view.
        this.view = mvpView as View
    }

    fun verifyLaser(password: PasswordRequest, laserId: String) {
        // laserId is kept only so it can be handed back to showLaserId when the status is success.
        view.onDismiss()
        subscription.add(createVerifyRequest(password)
                .doOnTerminate { hideProgressAfterLaser() }
                .subscribe({ handleLaserResponse(laserId, it) },
                        { handleLaserError(it) }))
    }

    fun verifyPassword(password: PasswordRequest) {
        view.onDismiss()

        subscription.add(createVerifyRequest(password)
                .doOnTerminate { hideProgressAfterVerify() }
                .subscribe({ handleVerifyResponse(it) },
                        { handleVerifyError(it) }))
    }

    fun confirmPassword(password: PasswordRequest) {
        view.onDismiss()

        subscription.add(createVerifyRequest(password)
                .doOnTerminate { hideProgressAfterConfirm() }
                .subscribe({ handleConfirmResponse(it) },
                        { handleConfirmError(it) }))
    }

    fun confirmLaser(password: PasswordRequest, laserId: String) {
        view.onDismiss()
        subscription.add(createVerifyRequest(password)
                .doOnTerminate { hideProgressAfterConfirmLaser() }
                .subscribe({ handleConfirmLaserResponse(laserId, it) },
                        { handleConfirmLaserError(it) }))
    }

    private fun createVerifyRequest(password: PasswordRequest): Observable<StatusResponse> {
        // If the validator rejects password.password, the filter drops the only item and the chain
        // completes empty. In that case no API call is made, neither subscribe handler runs, and
        // only doOnTerminate calls view.onAction.
        return Observable.just(password)
                .filter { isValidPassword(it) }
                .flatMap{ requestPasswordVerification(password, it) }
                .compose(threadService.applyAsync())
    }

    private fun hideProgressAfterLaser() {
        view.onAction()
    }

    private fun isValidPassword(password: PasswordRequest) : Boolean{
        return NonEmptyStringValidator().validate(password.password)
    }

    private fun requestPasswordVerification(password: PasswordRequest, it: PasswordRequest) : Observable<StatusResponse> {
        // The second argument is the same object that just emitted, so it is ignored and the outer
        // password is sent.
        return api.verifyPassword(password)
    }

    private fun handleLaserResponse(laserId: String, response: StatusResponse) {
        if(response.status == ResultConstants.success) view.showLaserId(laserId)
        else errorService.handle(Throwable())
    }

    private fun hideProgressAfterVerify() {
        view.onAction()
    }

    private fun handleVerifyResponse(response: StatusResponse) {
        // verifyPassword and confirmPassword treat success the same way, passing null as the laser
        // id.
        val success = response.status == ResultConstants.success

        if(success) view.showLaserId(null)
        else errorService.handle(Throwable())
    }

    private fun hideProgressAfterConfirm() {
        view.onAction()
    }

    private fun handleConfirmResponse(response: StatusResponse) {
        val success = response.status == ResultConstants.success

        if(success) view.showLaserId(null)
        else errorService.handle(Throwable())
    }

    private fun hideProgressAfterConfirmLaser() {
        view.onAction()
    }

    private fun handleConfirmLaserResponse(laserId: String, response: StatusResponse) {
        if(response.status == ResultConstants.success) view.showLaserId(laserId)
        else errorService.handle(Throwable())
    }

    private fun handleError(e: Throwable) {
        errorService.handle(e, object: ErrorService2.ErrorCallback {
            override fun onError(e: Throwable) {
                // A ValidatedRuleException fills only desc, from its string resource. A
                // ServerErrorException copies both code and desc. Any other error gets
                // errorService's message. Every path shows a non-null collection.
                val error = ErrorCollection()

                if(e is ValidatedRuleException) {
                    error.desc = activity.getString(e.resId)
                }
                else if(e is ServerErrorException) {
                    error.code = e.error().code
                    error.desc = e.error().desc
                }
                else error.desc = errorService.getErrorMessage(e)

                view.showError(error)
            }

            override fun shouldHandle(code: Int): Boolean {
                // Only code 401 answers false; every other code answers true.
                return code != 401
            }


        })
    }

    private fun handleVerifyError(e: Throwable) {
        // All four error handlers delegate to handleError, so failures from each entry point reach
        // the view in the same form.
        handleError(e)
    }

    private fun handleConfirmError(e: Throwable) {
        handleError(e)
    }

    private fun handleConfirmLaserError(e: Throwable) {
        handleError(e)
    }

    private fun handleLaserError(e: Throwable) {
        handleError(e)
    }

    interface View : MvpView, ActionCallback{
        fun showLaserId(laserId: String?)
        fun showError(errorCollection: ErrorCollection?)
    }

    /**
     * The change-SIM face screen's side of the password step: retry after a failed compare, take
     * more photos, a submitted password, and a verification error to show in the dialog. It is the
     * presenter's [View] (attachView takes it so): a passed check goes on as a retry, an error
     * shows in the dialog.
     */
    interface VerifyPasswordView : View {
        fun onRetryRequested(password: String?)
        fun onCaptureRequested(code: Int)
        fun onPasswordSubmitted(id: Int, password: String)
        fun onVerificationError(error: ErrorCollection)

        /**
         * For verifyPassword and confirmPassword this passes null to onRetryRequested, since those
         * paths call showLaserId(null).
         */
        override fun showLaserId(laserId: String?) = onRetryRequested(laserId)

        override fun showError(errorCollection: ErrorCollection?) {
            // A null collection is dropped, though handleError always passes a non-null one.
            errorCollection?.let { onVerificationError(it) }
        }
    }
}
