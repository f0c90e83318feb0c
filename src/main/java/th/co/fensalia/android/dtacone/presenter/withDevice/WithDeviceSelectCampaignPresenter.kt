/*
 * Sends the USSD input check for a chosen campaign and tells the attached View whether it passed.
 * submitCheckInputUssd gets a token from FlowTokenProvider.accessToken, calls stop on the View,
 * runs getUssdInputFields through threadService.compose and keeps the disposable in subscription.
 * A response that arrives is sent to showSuccess or showFailure depending on its isSuccess flag. A
 * thrown error takes a separate path through errorService and reaches showErrors. attachView must
 * run first, because view is lateinit.
 */
package th.co.fensalia.android.dtacone.presenter.withDevice

import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.request.CheckInputUssdRequest
import th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.response.CheckInputUssdResponse
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.FlowTokenProvider
import unnamed.Lifecycle2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService

class WithDeviceSelectCampaignPresenter(
        private val api: RetailerApi,
        private val threadService: ThreadService,
        private val errorService: ErrorService2
) : BasePresenter(){
    /**
     * Set only by attachView; submitCheckInputUssd throws if it is called before that.
     */
    private lateinit var view: WithDeviceSelectCampaignPresenter.View
    /**
     * Created on the first add and then shared by every submission.
     */
    private val subscription: CompositeDisposable2 by lazy { CompositeDisposable2() }

    fun attachView(mvpView: MvpView?) {
        // The cast throws for a null or non-View argument.
        view = mvpView as WithDeviceSelectCampaignPresenter.View
    }

    interface View : MvpView, Lifecycle2 {
        fun showSuccess(data: CheckInputUssdResponse)
        fun showFailure(data: CheckInputUssdResponse)
        fun showErrors(error: ErrorCollection)
    }

    fun submitCheckInputUssd(flow: String, checkInputUssdRequest: CheckInputUssdRequest){
        val accessToken = FlowTokenProvider.accessToken(flow)
        accessToken.toString()
        // Paired with the start3 in hideLoading, which runs when the request finishes.
        view.stop()
        val getObs =
                api
                        .getUssdInputFields(accessToken, checkInputUssdRequest)
                        .compose(threadService.compose<CheckInputUssdResponse>())
        subscription.add(
                getObs
                        .doOnTerminate({
                            hideLoading()
                        })
                        .subscribe(
                                {response ->
                                    onCampaignSelected(response)
                                },
                                {throwable ->
                                    handleError(throwable)
                                }))
    }

    companion object {
        private inline val WithDeviceSelectCampaignPresenter.getView get() = view

        private fun WithDeviceSelectCampaignPresenter.hideLoading() {
            view.start3()
        }
        private fun WithDeviceSelectCampaignPresenter.onCampaignSelected(response: CheckInputUssdResponse){
            // The flag picks the callback: true goes to showSuccess and false to showFailure, both
            // with the same response. A response that arrives with isSuccess false is therefore
            // shown as a failure from its body and never goes through showErrors.
            val status = response.isSuccess
            if (status){
                view.showSuccess(response)
            }else{
                view.showFailure(response)
            }
        }
        private fun WithDeviceSelectCampaignPresenter.handleError(err: Throwable) = with(err) {
            errorService.processError(this, (object : ErrorService2.ErrorCallback{
                override fun handle(e: Throwable) {
                    val errorCollection = ErrorCollection()
                    // A server error copies code and desc from error(); any other throwable gets
                    // only a desc from getErrorMessage, and code is left unset.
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

                // Declines only 401; every other status code is accepted.
                override fun canHandle(errorCode: Int): Boolean = when (errorCode) {
                    401 -> false
                    else -> true
                }

            }))
        }
    }
}
