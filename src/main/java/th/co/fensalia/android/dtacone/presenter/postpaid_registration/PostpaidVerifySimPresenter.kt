/*
 * Verifies a postpaid SIM for a phone number, loads the packages that can go with it, and hands
 * the combined result to the view. verifySim chains three API calls: the phone-number lookup, an
 * optional at-home number/IMEI call, and a package query built from the lookup's SIM fields. The
 * view must be attached first, because every callback reads the lateinit view. Each chain is added
 * to disposable, which dispose clears.
 */
package th.co.fensalia.android.dtacone.presenter.postpaid_registration

import java.net.HttpURLConnection
import th.co.fensalia.android.dtacone.model.dtacAtHome.GetNumberImeiRequest
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.postpaid.PostPaidGetPackagesRequest
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidComposeScanSimPackageData
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidVerifySimCardResponse
import io.reactivex.Single
import unnamed.ApiSource
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService

class PostpaidVerifySimPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService2
) : BasePresenter() {

    private lateinit var view: PostpaidVerifySimView
    /**
     * Created on first access. Every verifySim subscription is added here so that dispose() can
     * reach it.
     */
    val disposable: CompositeDisposable2 by lazy { CompositeDisposable2() }

    override fun dispose() = disposable.dispose()

    interface PostpaidVerifySimView : LoadingView, MvpView {
        fun showPackageSelection(verifySimResponse: PostpaidComposeScanSimPackageData)
        fun showPackageDetails(verifySimResponse: PostpaidComposeScanSimPackageData)
        fun showError(message: String)
        fun dismissLoading()
    }

    /**
     * The cast throws ClassCastException if the view does not implement PostpaidVerifySimView.
     * This must run before verifySim because view is lateinit.
     */
    fun attachView(view: MvpView) {
        this.view = view as PostpaidVerifySimView
    }

    fun verifySim(phoneNumber: String, imei: String, isByPassCheckStockIMEI: Boolean, isAtHome: Boolean) {
        // Called before the request starts. Its counterpart start3 runs in doFinally once the
        // chain ends by success, error or disposal.
        view.stop()

        disposable.add(api.getPostpaidPhoneNumber(phoneNumber).flatMap {
            // For at-home registrations, the number/IMEI call must complete first. andThen then
            // re-emits the lookup response so the package step still receives the SIM card data.
            // Otherwise the response passes straight through.
            if (isAtHome) api.getDtacAtHomeNumberImei(GetNumberImeiRequest(it.subscriberNumber, imei))
                .andThen(Single.defer { emitSimCardResponse(it) }) //Has featured to send number and imei or Not
            else Single.just(it)
        }.flatMap {
            // minPriceValue must be non-null. If it is null, the !! throws inside flatMap and the
            // failure reaches onVerifyError instead of the package call. The package set is paired
            // with the SIM response so the view gets both.
            api.getPostpaidPackages(PostPaidGetPackagesRequest(it.simCardNumber, it.subscriberNumber, it.simType, isByPassCheckStockIMEI, isAtHome, it.minPriceValue!!)).map { packageSet ->  composePackageData(it,packageSet) }
        }
            .compose(threadService.applySingleSchedulers())
            .doFinally { hideLoading(this) }
            .subscribe(
                { showScanResult(this,it) },
                { onVerifyError(this, it) })
        )
    }

    /**
     * Single.defer calls this only after the IMEI call completes. It wraps the response that was
     * already fetched, with no further request.
     */
    private fun emitSimCardResponse(it: PostpaidVerifySimCardResponse): ApiSource {
        return Single.just(it)
    }

    private fun composePackageData(simCardRes : PostpaidVerifySimCardResponse ,packageSet : PostpaidPackageSetResponse): PostpaidComposeScanSimPackageData {
        return PostpaidComposeScanSimPackageData(simCardRes,packageSet)
    }

    private fun hideLoading(presenter : PostpaidVerifySimPresenter) {
        presenter.view.start3()
    }

    private fun  showScanResult(presenter : PostpaidVerifySimPresenter , resp : PostpaidComposeScanSimPackageData) {
        val alwaysOn = resp.simCardResponse.alwaysOn
        // A non-null alwaysOn sends the user to package selection. A null one goes straight to
        // package details.
        when (alwaysOn != null) {
            true -> presenter.view.showPackageSelection(resp)
            else -> presenter.view.showPackageDetails(resp)
        }
    }

    private fun onVerifyError(presenter : PostpaidVerifySimPresenter, throwable: Throwable) {
        // Runs before error handling, so dismissLoading is called whatever errorService does next.
        presenter.view.dismissLoading()
        presenter.errorService.handleError(throwable,object : ErrorService2.ErrorCallback {
            override fun onError(throwable: Throwable) {
                if (throwable is ServerErrorException) {
                    val errorMsg = presenter.errorService.getErrorMessage(throwable)
                    presenter.view.showError(errorMsg)
                } else {
                    presenter.errorService.showDefaultError(throwable)
                }
            }

            // Answers false only for HTTP 401 (unauthorized), so that status is not claimed by
            // this callback.
            override fun shouldHandle(httpCode: Int): Boolean {
                return httpCode != HttpURLConnection.HTTP_UNAUTHORIZED
            }
        })
    }
}
