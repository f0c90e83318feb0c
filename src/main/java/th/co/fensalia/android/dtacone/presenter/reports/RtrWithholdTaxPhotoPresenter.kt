/*
 * Fetches the withholding tax document for a period and passes its doc string to the view, or
 * tells the view that no photo exists. A null or empty doc throws ValidatedRuleException inside
 * the filter. That case and request failures both end in showNoPhoto through errorService.
 * attachView must be called before loadWithholdTaxDoc, because view is lateinit.
 */
package th.co.fensalia.android.dtacone.presenter.reports

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.Lifecycle2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService

class RtrWithholdTaxPhotoPresenter  (

    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService2
) : BasePresenter() {

    /**
     * Created on first use; each document load is added to it.
     */
    private val subscriptions by lazy { CompositeDisposable2() }
    private lateinit var view: View

    fun attachView(view: MvpView?) {
        // The cast throws when the argument is null or is not a View.
        this.view = view as View
    }

    fun loadWithholdTaxDoc(period: String) {
        // stop() runs before the request. start3() runs on termination through doOnTerminate, and
        // the error branch calls it again.
        view.stop()
        subscriptions.add(
                this.api.getWithholdTaxDocument(period)
                        .filter { when {
                            (it.doc.isNullOrEmpty()) ->
                                throw ValidatedRuleException(R.string.no_field)
                            else -> true
                        }}
                        .compose(this.threadService.applySchedulers())
                        .doOnTerminate { view.start3() }
                        .subscribe({ data ->
                            view.showPhoto(data.doc!!)
                        }, { error ->
                            view.start3()
                            this.errorService.handle(error, object : ErrorService2.ErrorCallback {
                                // The throwable is ignored, so a missing doc and a failed request
                                // look the same to the view.
                                override fun onError(throwable: Throwable) =
                                        view.showNoPhoto()

                                // Returns false only for status 401; any other code gives true.
                                override fun shouldHandle(i: Int) =
                                        when (i) { 401 -> false
                                            else -> true }
                            })
                        }))
    }

    interface View : MvpView, Lifecycle2 {
        fun showPhoto(photo: String)
        fun showNoPhoto()
    }
}
