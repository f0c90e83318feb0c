/*
 * Loads the list of main packages a user can switch to, shows the current one, and submits a
 * package change. Both loadMainPackages and submitChangeMainPack call view.stop(), run an api call
 * on the schedulers from threadService, call view.start3() when the call ends, and pass the result
 * to private handlers that choose which view callback to call. Every call is added to one
 * CompositeDisposable, which detachView clears. attachView must run first, because view is
 * lateinit. Errors go to errorService with a callback that builds an ErrorCollection from the
 * server's code and desc, or from a generic message.
 */
package th.co.fensalia.android.dtacone.presenter.changeMainPack

import javax.net.ssl.HttpsURLConnection
import retrofit2.HttpException
import th.co.fensalia.android.dtacone.model.changeMainPack.packageList.response.GetMainPackageResponse
import th.co.fensalia.android.dtacone.model.changeMainPack.packageList.response.MainPackage
import th.co.fensalia.android.dtacone.model.changeMainPack.submit.request.SubmitChangeMainPackRequest
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.status.StatusResponse
import unnamed.BasePresenter
import unnamed.ErrorService
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ResultConstants
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable

class ChangeMainPackPresenter constructor(internal val api: RetailerApi,
                                          internal val threadService: ThreadService,
                                          internal val errorService: ErrorService) : BasePresenter() {
    /**
     * Using this before attachView throws UninitializedPropertyAccessException.
     */
    private lateinit var view: View

    private val subscription by lazy {
        CompositeDisposable()
    }

    fun attachView(view: MvpView?) {
        // The cast fails if the argument is null or does not implement View.
        this.view = view as View
    }

    override fun detachView() {
        // clear() disposes pending calls so that no handler touches the view after it is detached,
        // and the container can still take later calls.
        subscription.clear()
    }

    fun loadMainPackages() {
        view.stop()
        subscription.add(api.getChangePackagePackages()
                .compose(threadService.applySchedulers())
                .doOnTerminate { hideFetchLoading() }
                .subscribe(
                        { this.onPackageListLoaded(it) },
                        { this.onPackageListError(it) }
                )
        )
    }

    /**
     * Puts X over the first nine characters, then inserts spaces. Each insert index counts the
     * spaces already added. For "1234567890123" the result is "X XXXX XXXX0 12 3". Input shorter
     * than eleven characters throws StringIndexOutOfBoundsException.
     */
    fun maskIdCard(idCardNumber: String): String {
        val maskedIdCard = StringBuilder(idCardNumber)
        maskedIdCard.setCharAt(0, 'X')
        maskedIdCard.setCharAt(1, 'X')
        maskedIdCard.setCharAt(2, 'X')
        maskedIdCard.setCharAt(3, 'X')
        maskedIdCard.setCharAt(4, 'X')
        maskedIdCard.setCharAt(5, 'X')
        maskedIdCard.setCharAt(6, 'X')
        maskedIdCard.setCharAt(7, 'X')
        maskedIdCard.setCharAt(8, 'X')
        maskedIdCard.insert(1, ' ')
        maskedIdCard.insert(6, ' ')
        maskedIdCard.insert(12, ' ')
        maskedIdCard.insert(15, ' ')
        return maskedIdCard.toString()
    }

    /**
     * Keeps only the last four characters visible, so "12345678" becomes "XXXX5678". Input of four
     * characters or fewer is returned unchanged.
     */
    fun maskCardNumber(otherCardNumber: String): String {
        var otherCardNumber = otherCardNumber
        if (otherCardNumber.length > 4) {
            val maskCardNumber = StringBuilder(otherCardNumber)
            val digitNumber = otherCardNumber.length - 4
            for (i in 0 until digitNumber) {
                maskCardNumber.setCharAt(i, 'X')
            }
            otherCardNumber = maskCardNumber.toString()
        }
        return otherCardNumber
    }

    //// This method is invoked when the package list is loaded.
    private fun onPackageListLoaded(response: GetMainPackageResponse) {
        // The default package takes priority, then the first listed package. If both are missing,
        // no current package is shown.
        if (response.defaultPackage != null) {
            view.showCurrentPackage(response.defaultPackage)
        } else if (response.packages != null && !response.packages.isEmpty()) {
            view.showCurrentPackage(response.packages[0])
        }

        // A null or empty list shows the empty state even when a default package was shown above.
        if (response.packages != null && !response.packages.isEmpty()) {
            view.showPackageList(response.packages)
        } else {
            view.showEmptyState()
        }
    }

    //// This method is invoked when an error occurred during the package loading.
    private fun onPackageListError(e: Throwable) {
        errorService.handleError(e, object : ErrorService.ErrorCallback {
            override fun onError(e: Throwable) {
                // A 404 response means there are no packages, so it shows the empty state rather
                // than an error.
                if (e is HttpException && e.code() == HttpsURLConnection.HTTP_NOT_FOUND) {
                    view.showEmptyState()
                } else {
                    var errorCollection: ErrorCollection? = null
                    if (e is ServerErrorException) {
                        errorCollection = ErrorCollection()
                        errorCollection.code = e.error().code
                        errorCollection.desc = e.error().desc
                    } else {
                        errorCollection = ErrorCollection()
                        errorCollection.desc = errorService.getErrorMessage(e)
                    }

                    view.showErrorMessages(errorCollection)
                }
            }

            // Returns false only for code 401 and true for every other code.
            override fun shouldHandle(code: Int): Boolean {
                return code != HttpsURLConnection.HTTP_UNAUTHORIZED
            }
        })
    }

    /**
     * type picks the success callback: 0 means changed, 1 rejected and 2 cancelled. Any other
     * value calls no view method.
     */
    fun submitChangeMainPack(submitChangeMainPackRequest: SubmitChangeMainPackRequest, type: Int) {
        view.stop()
        subscription.add(api.submitChangeMainPackage(submitChangeMainPackRequest)
                .compose(threadService.applySchedulers())
                .doOnTerminate { hideSubmitLoading() }
                .subscribe(
                        { onSubmitResponse(type, it) },
                        { onSubmitError(it) }
                ))
    }

    private fun hideFetchLoading() {
        view.start3()
    }

    private fun hideSubmitLoading() {
        view.start3()
    }

    private fun onSubmitResponse(type: Int, response: StatusResponse) {
        if (response.status == ResultConstants.SUCCESS) {
            when (type) {
                0 -> {
                    view.onChangeSuccess()
                }
                1 -> {
                    view.onChangeRejected()
                }
                2 -> {
                    view.onChangeCancelled()
                }
            }
        } else {
            // A non-success status is passed on as a bare Throwable with no callback, so this path
            // shows no error dialog.
            errorService.handleError(Throwable())
        }
    }

    /**
     * Maps errors the same way as onPackageListError but has no 404 case, and shows a dialog
     * instead of inline messages.
     */
    private fun onSubmitError(e: Throwable) {
        errorService.handleError(e, object : ErrorService.ErrorCallback {
            override fun onError(e: Throwable) {
                var errorCollection: ErrorCollection? = null
                if (e is ServerErrorException) {
                    errorCollection = ErrorCollection()
                    errorCollection.code = e.error().code
                    errorCollection.desc = e.error().desc
                } else {
                    errorCollection = ErrorCollection()
                    errorCollection.desc = errorService.getErrorMessage(e)
                }

                view.showErrorDialog(errorCollection)
            }

            override fun shouldHandle(code: Int): Boolean {
                return code != HttpsURLConnection.HTTP_UNAUTHORIZED
            }
        })
    }

    interface View : MvpView, LoadingView {
        fun showErrorDialog(errorCollection: ErrorCollection)

        fun onChangeSuccess()

        fun onChangeRejected()

        fun onChangeCancelled()

        fun showCurrentPackage(mainPackage: MainPackage)

        fun showEmptyState()

        fun showPackageList(mainPackages: List<MainPackage>?)

        fun showErrorMessages(errorCollection: ErrorCollection)
    }

    companion object
}
