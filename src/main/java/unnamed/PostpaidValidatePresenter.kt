package unnamed

import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidRegisValidateCollection

class PostpaidValidatePresenter(
    private val errorService: ErrorService,
    private val validatePresenter: PostpaidValidateUseCase
) : BasePresenter() {

    interface PostpaidValidateView : MvpView, ActionCallback, ValidateResultView {
        // The reader screen's own steps (it reads the card, then goes to the face camera), which
        // a screen that only validates leaves as they are.
        fun onReadCardSuccess(cardInformation: IdCardInformationCollection) {}

        fun showErrorMessage(message: String) {}

        fun showClearInformationDialog() {}

        /** The reader screen goes on from the saved card image, not from this check. */
        override fun onIdCardInfo(cardInformation: IdCardInformationCollection?) {}
    }

    lateinit var view: PostpaidValidateView
    private val disposables = DisposableBag()

    fun attachView(view: MvpView) {
        // Throws ClassCastException unless the given view implements PostpaidValidateView.
        this.view = view as PostpaidValidateView
    }

    fun validateAndSubmit(validate: PostpaidRegisValidateCollection, cardInformation: IdCardInformationCollection) {
        // doFinally calls onAction after both success and error, pairing with this dismissal.
        view.onDismiss()

        // The subscription is held in disposables so it can be released with the presenter.
        disposables.add(validatePresenter
            .validate(validate)
            .doFinally { view.onAction() }
            .subscribe({ onValidateSuccess(cardInformation, it) }, { onValidateError(it) }))
    }

    private fun onValidateSuccess(cardInformation: IdCardInformationCollection, it: Any) {
        view.onIdCardInfo(cardInformation)
    }

    private fun onValidateError(it: Throwable) {
        errorService.handleError(it)
    }

}
