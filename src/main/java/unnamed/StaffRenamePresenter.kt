/*
 * Sends a staff rename request through the API on the thread service's schedulers, then passes the
 * new name or the given error message to the attached view. attachView must run before
 * renameStaff, because view is lateinit and is cast to View2. onCleared clears the shared
 * subscription set, which holds each pending request.
 */
package unnamed

import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.model.staff.RenameStaffCollection

class StaffRenamePresenter(
    private val api: ApiService,
    private val threadService: ThreadService2,
    private val errorService: ErrorService2
) : BasePresenter() {

    interface View2 : MvpView, LoadingView {
        fun showStaffName(name: String)
        fun showError(message: String?)
    }

    private lateinit var view: View2

    private val disposables = CompositeSubscription()

    override fun onCleared() {
        this.disposables.clear()
    }

    fun attachView(mvpView: MvpView) {
        this.view = mvpView as View2
    }

    fun renameStaff(id: Long?, newName: String, errorMessage: String?) {
        // stop() runs before the request, and start3() runs through doOnTerminate once the request
        // ends in either success or error.
        this.view.stop()
        this.disposables.add(this.api.renameStaff(id, RenameStaffCollection(newName))
            .compose(this@StaffRenamePresenter.threadService.applySchedulers())
            .doOnTerminate {
                this@StaffRenamePresenter.hideLoading()
            }
            .subscribe(
                { this.onRenameSuccess(newName, it) },
                { this.onRenameError(errorMessage, it) }))
    }

    private fun onRenameSuccess(name: String, data: Void?) {
        this.view.showStaffName(name)
    }

    private fun onRenameError(errorMessage: String?, error: Throwable) {
        this.view.showError(errorMessage)
        // The view shows the caller's message, not the Throwable, which goes only to the error
        // service.
        this.errorService.handleError(error)
    }

    private fun hideLoading() {
        this.view.start3()
    }
}
