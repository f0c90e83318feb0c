/*
 * Sends a postpaid registration validation request through the model, showing loading while it
 * runs and routing failures to the error service.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidRegisValidateCollection
import rx.subscriptions.CompositeSubscription

class PostpaidRegisValidatePresenter(private val errorService: ErrorService, private val validatePresenter: PostpaidRegisValidateModel) : BasePresenter() {
    private lateinit var view: PostpaidRegisValidateView
    private val disposables = CompositeSubscription()

    override fun dispose() {
        disposables.clear()
    }

    /**
     * Must be called before validate, because view is lateinit. The cast throws if the argument
     * does not implement PostpaidRegisValidateView.
     */
    fun attachView(view: MvpView) {
        this.view = view as PostpaidRegisValidateView
    }

    fun validate(validate: PostpaidRegisValidateCollection) {
        view.showLoading()
        // Each emitted item calls onIdCardInfo(null). hideLoading runs when the stream completes
        // or fails, and the subscription is kept so that dispose can cancel it.
        disposables.add(validatePresenter.validate(validate)
                .doOnTerminate { view.hideLoading() }
                .subscribe({ view.onIdCardInfo(null) }, { e -> errorService.handleError(e) }))
    }

    interface PostpaidRegisValidateView : LoadingView, MvpView, ValidateResultView
}
