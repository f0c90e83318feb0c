/*
 * Drives a SIM barcode screen: it asks for camera permission and then opens the scanner or reports
 * the denial, checks a scanned SIM against the server, and checks whether the signed-in user holds
 * a fixed activation permission. Results and errors go back to the attached View. attachView must
 * run before any other public method, because view is lateinit. All three flows add their
 * subscriptions to one shared CompositeDisposable. Server errors go through ErrorService, whose
 * callbacks answer false to shouldDisplay for code 401.
 */
package th.co.fensalia.android.dtacone.presenter.simActivation

import android.Manifest
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation.MrtrPermissionActivationRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation.MrtrPermissionActivationResponse
import th.co.fensalia.android.dtacone.model.sim_activation.check.CheckSimActivationRequest
import th.co.fensalia.android.dtacone.model.sim_activation.check.CheckSimActivationResponse

import unnamed.ActionCallback
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.ErrorService
import unnamed.MvpView
import unnamed.RtrRx2Repository
import unnamed.ThreadService
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable

class SimActivationScanBarcodePresenter constructor(
        private val api: ApiService,
        private val threadService: ThreadService,
        private val errorService: ErrorService,
        private val rtrRx2Repository: RtrRx2Repository,
        private val rxPermissions: RxPermissions
) : BasePresenter() {

    /**
     * This is the contract the screen must implement. attachView casts to it, so passing an
     * MvpView that lacks these methods fails with a ClassCastException.
     */
    interface View : MvpView, ActionCallback {

        fun showSimActivation(response: CheckSimActivationResponse)

        fun showPermissionActivation(response: MrtrPermissionActivationResponse)

        fun showPermissionDenied()

        fun openBarcodeScanner()

        fun showErrorMessage(message: String)

        fun showErrorCollection(errorCollection: ErrorCollection)
    }

    private lateinit var view: View
    /**
     * It is created on first use and shared by the permission, SIM-check and permission-activation
     * flows.
     */
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    fun requestCameraPermission() {
        // A failure in the permission request becomes a not-granted Permission with an empty name.
        // The user then sees the denial path instead of an unhandled error.
        subscriptions.add(
                rxPermissions
                        .requestEach(Manifest.permission.CAMERA)
                        .onErrorReturn { Permission("", false) }
                        .subscribe { handlePermissionResult(it) }
        )
    }

    /**
     * requestEach emits one Permission per requested permission, so with only CAMERA asked this
     * runs once per request.
     */
    private fun handlePermissionResult(result: Permission) {
        if (result.granted) {
            view.openBarcodeScanner()
        } else {
            view.showPermissionDenied()
        }
    }

    fun attachView(view: MvpView) {
        this.view = view as View
    }

    fun checkSimActivation(request: CheckSimActivationRequest) {
        // onDismiss is called on the view before the request is built. The error path later calls
        // onAction, while the success path only hands the response to showSimActivation.
        view.onDismiss()
        buildCheckSimActivationSingle(request)
                .apply {
                    // The source is composed twice, first with apiToMain inside
                    // buildCheckSimActivationSingle and then with ioToMain here. The resulting
                    // disposable is kept in subscriptions.
                    subscriptions.add(
                            compose(threadService.ioToMain())
                                    .subscribe(
                                            { onSimCheckSuccess(it) },
                                            { onSimCheckError(it) }
                                    )
                    )
                }
    }

    private fun onSimCheckSuccess(response: CheckSimActivationResponse) {
        view.showSimActivation(response)
    }

    private fun onSimCheckError(e: Throwable) {
        view.onAction()
        // The callback answers false to shouldDisplay only for code 401. onError shows the text
        // that getErrorMessage derives from the throwable.
        errorService.handleError(e, object : ErrorService.Callback {
            override fun shouldDisplay(code: Int): Boolean {
                return code != 401
            }

            override fun onError(e: Throwable) {
                errorService.getErrorMessage(e).apply {
                    view.showErrorMessage(this)
                }
            }
        })
    }

    private fun buildCheckSimActivationSingle(checkSimActivationRequest: CheckSimActivationRequest)
            : Observable<CheckSimActivationResponse> {
        return api.validateBigLotSimBarcode(checkSimActivationRequest)
                .compose(threadService.apiToMain())
    }

    private fun buildPermissionActivationSingle(request: MrtrPermissionActivationRequest)
            : Single<MrtrPermissionActivationResponse> {
        return api.checkPrepaidPermissionActivation(request)
                .compose(threadService.singleApiThread())
    }

    fun requestPermissionActivation() {
        // The request pairs the stored profile's userCode with the fixed code "M_ACT_SIM".
        buildPermissionActivationSingle(MrtrPermissionActivationRequest(
                rtrRx2Repository.userProfile.userCode,
                "M_ACT_SIM"
        )).apply {
            // doFinally calls onRequestTerminated after success, after error, or on disposal. This
            // means view.onAction runs once however the request ends.
            subscriptions.add(
                    compose(threadService.singleToMain())
                            .doFinally { onRequestTerminated() }
                            .subscribe(
                                    { onPermissionActivated(it) },
                                    { onPermissionActivationError(it) }
                            )
            )
        }
    }

    private fun onRequestTerminated() {
        view.onAction()
    }

    private fun onPermissionActivated(response: MrtrPermissionActivationResponse) {
        view.showPermissionActivation(response)
    }

    private fun onPermissionActivationError(e: Throwable) {
        errorService.handleError(e, object : ErrorService.Callback {
            override fun shouldDisplay(code: Int): Boolean {
                return code != 401
            }

            override fun onError(e: Throwable) {
                // Builds the ErrorCollection for showErrorCollection. A ServerErrorException
                // contributes code, desc, responseDateTime, additionalInfo and systemMessage from
                // its error(). Any other throwable fills only desc, taken from getErrorMessage.
                ErrorCollection().apply {
                    if (e is ServerErrorException) {
                        code = e.error().code
                        desc = e.error().desc
                        responseDateTime = e.error().responseDateTime
                        additionalInfo = e.error().additionalInfo
                        systemMessage = e.error().systemMessage
                    } else {
                        desc = errorService.getErrorMessage(e)
                    }
                    view.showErrorCollection(this)
                }
            }
        })
    }
}
