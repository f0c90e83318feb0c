/*
 * Drives a two-step MNP OTP flow. requestOtp asks MnpOtpApi to send a code for an msisdn, and
 * verifyOtp submits an OtpMnpVerifyCollection for checking. Both share one CompositeSubscription,
 * which onDestroy clears, and both bracket their call with view.stop() and view.start3(). Errors
 * go straight to errorService.handleError.
 */
package th.co.fensalia.android.dtacone.presenter.mnp

import th.co.fensalia.android.dtacone.model.mnp.OtpMnpVerifyCollection
import unnamed.BasePresenter
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MnpOtpApi
import unnamed.MvpView
import rx.subscriptions.CompositeSubscription
import unnamed.ThreadService2

class MnpVerifyOTPPresenter(private val api: MnpOtpApi,
                            private val threadService: ThreadService2,
                            private val errorService: ErrorHandler): BasePresenter() {
	private val subscriptions by lazy {
		CompositeSubscription()
	}

	private lateinit var view: View2

	override fun onDestroy() {
		subscriptions.clear()
	}

	fun attachView(view: MvpView) {
		this.view = view as View2
	}

	fun requestOtp(msisdn: String) {
		view.stop()
		subscriptions.add(api.getMnpOtpRequest(msisdn)
				.compose(threadService.applySchedulers())
				.doOnTerminate {
					view.start3()
				}
				.subscribe({
					// The response body is ignored, and the view only learns that the request
					// succeeded.
					view.showRequestSuccess()
				}, { errorService.handleError(it) }))
	}

	fun verifyOtp(collection: OtpMnpVerifyCollection) {
		view.stop()
		subscriptions.add(api.verifyMnpOtp(collection)
				.compose(threadService.applySchedulers())
				.doOnTerminate {
					view.start3()
				}
				.subscribe({
					view.showVerifySuccess()
				}, { errorService.handleError(it) }))
	}

	interface View2: MvpView, LoadingView {
		fun showRequestSuccess()
		fun showVerifySuccess()
	}
}
