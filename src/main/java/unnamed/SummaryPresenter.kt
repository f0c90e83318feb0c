package unnamed

/**
 * The legacy postpaid summary screen's presenter: it holds the screen while the screen is
 * attached (attachView in onAttach, detachView in onDetach). Submitting goes through the screen's
 * consent presenter, so this one makes no calls of its own.
 */
class SummaryPresenter : BasePresenter() {

    interface View : MvpView

    var view: View? = null
        private set

    fun attachView(view: View) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }
}
