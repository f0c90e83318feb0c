/*
 * Checks a forgot-password form through the API and shows progress on an attached view. attachView
 * must run first; validateUserInfo then shows loading, keeps the subscription in disposables,
 * hides loading when the call ends, and either shows the given ID card or passes the error to
 * errorService.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.Pre2PostValidateFormCollection
import rx.subscriptions.CompositeSubscription

class ForgotPasswordPresenter(
        private val api: DtacOneApi,
        private val errorService: ErrorService2,
        private val threadService: ThreadService2
): BasePresenter() {
    private val disposables = CompositeSubscription()
    /**
     * Set only by attachView, so calling validateUserInfo before it throws.
     */
    private lateinit var view: ForgotPasswordView

    interface ForgotPasswordView: Lifecycle2, MvpView {
        fun showLoading()
        fun hideLoading()
        fun showIdCard(idCardInfo: IdCardInformationCollection?)
    }

    fun attachView(view: MvpView) {
        // Throws ClassCastException if the given view is not a ForgotPasswordView.
        this.view = view as ForgotPasswordView
    }

    fun validateUserInfo(userInfo: Pre2PostValidateFormCollection, idCard: IdCardInformationCollection?) {
        view.showLoading()
        disposables.add(
            api.validatePre2PostCard(userInfo)
                .observeOn(rx.schedulers.Schedulers.from { threadService.mainScheduler().scheduleDirect(it) })
                .doOnTerminate(this::onComplete)
                .subscribe(
                    { this.onSuccess(idCard, it) },
                    { this.onError(it) }
                )
        )
    }

    private fun onComplete() {
        view.hideLoading()
    }

    /**
     * The response body is unused; success only shows the caller-supplied idCard (none for a typed form).
     */
    private fun onSuccess(idCard: IdCardInformationCollection?, void: Void?) {
        view.showIdCard(idCard)
    }

    private fun onError(throwable: Throwable) {
        errorService.handleError(throwable)
    }
}
