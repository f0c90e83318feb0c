package unnamed

import javax.inject.Inject

/**
 * The Buy-DOL receipt step: once started it tells the view it is ready, and the view lays out the
 * receipt card and saves it as an image (subscribeSummary), reporting the outcome itself.
 */
class BuyDolSummaryPresenter @Inject constructor() : BasePresenter() {
    private var view: View? = null

    fun attachView(view: View) {
        this.view = view
    }

    override fun start() {
        view?.onViewReady()
    }

    override fun detachView() {
        view = null
    }

    interface View : MvpView {
        fun onViewReady()
        fun subscribeSummary()
        fun showMessage(message: String)
        fun showSaveError()
    }
}
