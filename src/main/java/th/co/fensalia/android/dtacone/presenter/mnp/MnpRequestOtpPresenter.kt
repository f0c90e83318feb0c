/*
 * Requests an MNP one-time password for a phone number through MnpOtpApi and hands the response,
 * with the same msisdn, back to the attached view. attachView must run before requestOtp, because
 * the lateinit view is read at once. Each request's subscription goes into a shared
 * CompositeSubscription that onDestroy clears.
 */
package th.co.fensalia.android.dtacone.presenter.mnp

import th.co.fensalia.android.dtacone.model.mnp.OtpMnpResponseCollection
import unnamed.BasePresenter
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MnpOtpApi
import unnamed.MvpView
import rx.subscriptions.CompositeSubscription
import unnamed.ThreadService2

class MnpRequestOtpPresenter(private val api: MnpOtpApi,
                             private val threadService: ThreadService2,
                             private val errorService: ErrorHandler): BasePresenter() {
	/**
	 * Created on first use; clearing it unsubscribes pending requests so their callbacks stop
	 * reaching the view.
	 */
	private val subscriptions by lazy {
		CompositeSubscription()
	}

	private lateinit var view: View2

	override fun onDestroy() {
		subscriptions.clear()
	}

	fun attachView(view: MvpView) {
		// The cast throws unless the view implements View2.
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
					view.showOtpResult(it, msisdn)
				}, { errorService.handleError(it) }))
	}

	interface View2: MvpView, LoadingView {
		fun showOtpResult(response: OtpMnpResponseCollection, msisdn: String)
	}
}
