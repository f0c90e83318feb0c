/*
 * Loads the details of one postpaid package for its view. attachView must run first, and
 * getPackageDetail calls view.onDismiss before sending the request. The call runs on the thread
 * service's schedulers. doFinally then calls view.onAction after either outcome. A result goes to
 * showPackageDetail, and a failure goes to the error service. onDestroy disposes any request still
 * in flight.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostPaidGetPackageDetailRequest

class PostpaidPackageDetailPresenter constructor(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val serverErrorService: ErrorService2
) : BasePresenter() {

    interface View : MvpView, ActionCallback {
        fun showPackageDetail(packageSet: PackageSet)
    }

    private lateinit var view: View

    private val disposables = CompositeDisposable2()

    override fun onDestroy() {
        disposables.dispose()
    }

    fun attachView(mvpView: MvpView?) {
        // Throws ClassCastException when the argument is null or does not implement View.
        this.view = mvpView as View
    }

    fun getPackageDetail(code: String?, simType: String?, tagId: Int, nuCug: Boolean, dataCug: Boolean) {
        view.onDismiss()

        val request = PostPaidGetPackageDetailRequest(code, simType, tagId, nuCug, dataCug)

        disposables.add(
            api.getPostpaidPackageDetail(request)
                .compose(threadService.applySchedulers())
                .doFinally {
                    // doFinally runs after success and error alike, so view.onAction is called
                    // once per request.
                    hideProgress()
                }
                .subscribe(
                    { onPackageLoaded(it!!) },
                    { onPackageError(it) }
                )
        )
    }

    private fun hideProgress() {
        view.onAction()
    }

    private fun onPackageLoaded(packageSet: PackageSet) {
        view.showPackageDetail(packageSet)
    }

    private fun onPackageError(e: Throwable) {
        serverErrorService.handleError(e)
    }
}
