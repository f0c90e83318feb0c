/*
 * Submits a USSD discount request and reports either the response or an error to an attached View.
 * submitDiscountUssd takes a token from FlowTokenProvider.accessToken, calls stop on the View,
 * runs getUssdDiscount through threadService.compose and stores the disposable in subscription.
 * The private extension helpers in the companion carry each outcome: hideLoading when the call
 * ends, showUssdResult on success and handleError on failure. Because view is lateinit, attachView
 * has to be called before any submission.
 */
package th.co.fensalia.android.dtacone.presenter.withDevice

import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.response.CheckInputUssdResponse
import th.co.fensalia.android.dtacone.model.withDevice.discount.request.DiscountUssdRequest
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.FlowTokenProvider
import unnamed.Lifecycle2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService

class WithDeviceInputUssdPresenter(
        private val api: RetailerApi,
        private val threadService: ThreadService,
        private val errorService: ErrorService2
) : BasePresenter(){
    /**
     * Assigned only in attachView; reading it earlier throws.
     */
    private lateinit var view: WithDeviceInputUssdPresenter.View
    /**
     * Built lazily on the first add and never replaced, so it gathers the disposables of every
     * submission.
     */
    private val subscription: CompositeDisposable2 by lazy { CompositeDisposable2() }

    fun attachView(mvpView: MvpView?) {
        // A null or non-View argument makes this cast throw.
        view = mvpView as WithDeviceInputUssdPresenter.View
    }

    interface View : MvpView, Lifecycle2 {
        fun showUssdSuccess(data: CheckInputUssdResponse)
        fun showErrors(error: ErrorCollection)
    }

    fun submitDiscountUssd(flow: String, discountUssdRequest: DiscountUssdRequest) {
        val accessToken = FlowTokenProvider.accessToken(flow)
        // Paired with start3 in hideLoading, which runs when the request ends.
        view.stop()
        val getObs =
                api
                        .getUssdDiscount(accessToken, discountUssdRequest)
                        .compose(threadService.compose<CheckInputUssdResponse>())
        subscription.add(
                getObs
                        .doOnTerminate({
                            hideLoading()
                        })
                        .subscribe(
                                {response ->
                                    showUssdResult(response)
                                },
                                {throwable ->
                                    handleError(throwable)
                                }))
    }

    companion object {
        private inline val WithDeviceInputUssdPresenter.getView get() = view

        private fun WithDeviceInputUssdPresenter.hideLoading() {
            view.start3()
        }
        private fun WithDeviceInputUssdPresenter.showUssdResult(response: CheckInputUssdResponse){
            view.showUssdSuccess(response)
        }
        /**
         * Unlike ValidateImeiPresenter, no hideProgress is called here; the View only receives
         * showErrors, and start3 comes from doOnTerminate.
         */
        private fun WithDeviceInputUssdPresenter.handleError(err: Throwable) = with(err) {
            errorService.processError(this, (object : ErrorService2.ErrorCallback{
                override fun handle(e: Throwable) {
                    val errorCollection = ErrorCollection()
                    // A ServerErrorException fills both code and desc from its error(); any other
                    // throwable gets only a desc text from errorService, and code stays unset.
                    when (e) {
                        is ServerErrorException -> with(e) {
                            errorCollection.code = error().code
                            errorCollection.desc = error().desc
                        }
                        else -> {
                            errorCollection.desc = errorService.getErrorMessage(e)
                        }
                    }
                    getView.showErrors(errorCollection)

                }

                // Returns false only for 401; every other code, such as 400 or 503, returns true.
                override fun canHandle(errorCode: Int): Boolean = when (errorCode) {
                    401 -> false
                    else -> true
                }

            }))
        }
    }
}
