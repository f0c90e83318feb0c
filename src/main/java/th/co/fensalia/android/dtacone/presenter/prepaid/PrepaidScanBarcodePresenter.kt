/*
 * Fetches the data behind a prepaid SIM activation for a scanned barcode and picks which screen
 * the attached view shows next; separately, it writes a captured barcode image to a file for
 * display. loadPrepaidInfo runs three RetailerApi requests and zips their single results, with
 * fields from the caller's PrepaidConfigResponse, into one PrepaidConfig. It then branches on the
 * SIM type and on whether the card reader reports a connection. Every subscription goes into one
 * lazily created container that dispose clears. attachView must run before either public method,
 * because both reach the lateinit view.
 */
package th.co.fensalia.android.dtacone.presenter.prepaid

import th.co.fensalia.android.dtacone.model.prepaid.NationWideCollection
import th.co.fensalia.android.dtacone.model.prepaid.PermissionActivation
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.model.prepaid.config.PrepaidConfigResponse
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage
import unnamed.ActionCallback
import io.reactivex.Observable
import unnamed.BasePresenter
import unnamed.BitmapUtil
import unnamed.CardReaderService
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import io.reactivex.functions.Function3
import unnamed.MvpView
import io.reactivex.ObservableEmitter
import unnamed.RetailerApi
import unnamed.ThreadService

class PrepaidScanBarcodePresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService2,
    private val bitmapUtil: BitmapUtil,
    private val cardReaderService: CardReaderService
) : BasePresenter() {

    private lateinit var view: View

    /**
     * Created on first use, so calling dispose on a presenter that never subscribed still builds
     * an empty container before clearing it.
     */
    private val subscriptions: Lazy<CompositeDisposable2> = lazy { CompositeDisposable2() }
    private fun getSubscriptions(): CompositeDisposable2 {
        return subscriptions.value
    }

    override fun dispose() {
        getSubscriptions().clear()
    }

    fun attachView(view: MvpView) {
        // The cast throws if the given view does not implement View, so callers must pass this
        // presenter's own View type.
        this.view = view as View
    }

    interface View : MvpView, ActionCallback {
        fun showError(message: String)
        fun showStatus(status:String)
        fun showCreditScreen(prepaidConfig: PrepaidConfig)
        fun showPrepaidForm(prepaidConfig: PrepaidConfig)
        fun showPullScreen(prepaidConfig: PrepaidConfig)
        fun showBarcodeResult(file: String, barcode: String)
        fun showMobileNumber(mobileNumber: String)
    }

    fun loadPrepaidInfo(barcode: String, prepaidConfigResponse: PrepaidConfigResponse){

        val nationWideCollectionObservable = getNationWideCollectionApi(barcode)

        val optionalImageObservable = getOptionalImageApi()

        val permissionObservable = getPermissionApi()

        // zip emits once, after each source has produced one item. Only the nation-wide request
        // can fail the whole chain, because the other two fall back to empty results.
        getSubscriptions().add(
            Observable.zip(
                nationWideCollectionObservable,
                optionalImageObservable,
                permissionObservable,
                combine(prepaidConfigResponse)
            )
                .compose(threadService.mainThread())
                .doOnTerminate {
                    // doOnTerminate runs on completion and on error. On error it runs before the
                    // error handler below, so onAction always precedes showError.
                    view.onAction()
                }
                .subscribe(
                    { prepaidConfig: PrepaidConfig ->

                        prepaidConfig.nationWideCollection?.autoAssignNumberMessage?.let {
                            view.showMobileNumber(it)
                        }

                        // Pull mode is checked first and skips the reader check. For any other or
                        // missing type, the form is shown when the reader is connected and the
                        // credit screen otherwise.
                        if(prepaidConfig.nationWideCollection?.simType == "PULL_MODE"){
                            view.showPullScreen(prepaidConfig)
                        }else{
                            val isConnectReader = cardReaderService.isConnected()
                            if(isConnectReader) view.showPrepaidForm(prepaidConfig)
                            else view.showCreditScreen(prepaidConfig)
                        }

                        // Called after the screen choice. A null collection or null SIM type sends
                        // an empty status string.
                        view.showStatus(prepaidConfig.nationWideCollection?.simType?:"")
                    },
                    { throwable: Throwable ->

                        errorService.handleError(throwable, object : ErrorService2.ErrorCallback {
                            override fun shouldHandle(errorCode: Int): Boolean {
                                return errorCode != 401
                            }

                            override fun onError(throwable: Throwable) {
                                // The shown text comes from errorService rather than from
                                // throwable.message, unlike the barcode path below.
                                val message = errorService.getErrorMessage(throwable)
                                view.showError(message)
                            }
                        })
                    }
                )
        )
    }

    private fun getNationWideCollectionApi(barcode: String): Observable<NationWideCollection> {
        // There is no fallback here: a failed lookup errors the zip and skips every screen branch.
        return api.getNationWidePhoneNumber(barcode)
            .compose(threadService.ioThread())
    }

    private fun getOptionalImageApi(): Observable<UpdatePrepaidOptionalImage> {
        return api.getPrepaidOptionalConfigImage()
            .compose(threadService.ioThread())
            .onErrorReturn {
                UpdatePrepaidOptionalImage(
                    emptyList()
                )
            }
    }

    private fun getPermissionApi() : Observable<PermissionActivation> {
        return api.getPrepaidPermission()
            .compose(threadService.ioThread())
            .onErrorReturn {
                PermissionActivation(
                    emptyList()
                )
            }
    }

    companion object {
        private fun combine(prepaidConfigResponse: PrepaidConfigResponse) : Function3<NationWideCollection, UpdatePrepaidOptionalImage, PermissionActivation, PrepaidConfig> {
            return object : Function3<NationWideCollection, UpdatePrepaidOptionalImage, PermissionActivation, PrepaidConfig> {
                /**
                 * Takes zip's three results by position and adds the campaign and retailer
                 * promotion info from the response captured when loadPrepaidInfo was called.
                 */
                override fun apply(t1: NationWideCollection, t2: UpdatePrepaidOptionalImage, t3: PermissionActivation): PrepaidConfig {
                    return PrepaidConfig(
                        nationWideCollection = t1,
                        updatePrepaidOptionalImage = t2,
                        permissionActivation = t3,
                        campaignInfo = prepaidConfigResponse.campaignInfo,
                        retailerPromotionInfo = prepaidConfigResponse.retailerPromotionInfo)
                }
            }
        }
    }

    /*
     Barcode Scan
     */

    fun processBarcodeImage(bytes: ByteArray, barcode: String) {

        // The view is dismissed before the file write starts, so it is dismissed even when the
        // write fails.
        view.onDismiss()

        getSubscriptions().add(
            Observable.create { emitter: ObservableEmitter<String> ->
                try {

                    // Every call uses the same file name, and the returned string is handed to
                    // showBarcodeResult together with the scanned text.
                    val file = bitmapUtil.toFile(bytes, "barcode.jpg")

                    emitter.onNext(file)
                    emitter.onComplete()

                } catch (e: Exception) {
                    // Skips onError once the subscriber has disposed, so a late failure is not
                    // pushed to an observer that is gone.
                    if (!emitter.isDisposed) emitter.onError(e)
                }
            }
                .compose(threadService.mainThread())
                .subscribe(
                    { file: String ->
                        view.showBarcodeResult(file, barcode)
                    },
                    { throwable: Throwable ->
                        view.onAction()
                        // Uses the raw exception message, or an empty string when the exception
                        // has none.
                        view.showError(throwable.message ?: "")
                    }
                )
        )
    }
}
