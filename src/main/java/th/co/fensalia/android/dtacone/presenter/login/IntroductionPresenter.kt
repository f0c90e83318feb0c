/*
 * Fetches the introduction banners on threadService's schedulers and shows them on the attached
 * View, or falls back to an empty state or an error. The request is held in a lazily built
 * disposable container that detachView clears. attachView must run first, because the handlers use
 * the lateinit view. getBuildFlavor always returns the literal prod.
 */
package th.co.fensalia.android.dtacone.presenter.login

import retrofit2.HttpException
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.login.introduction.IntroductionItem
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.PreferenceStore
import unnamed.RtrRepository
import unnamed.ThreadService

class IntroductionPresenter(
    private val api: ApiService,
    private val threadService: ThreadService,
    private val pfRepository: PreferenceStore,
    private val rtrRepository: RtrRepository,
    val errorService: ErrorHandler
) : BasePresenter() {

    private lateinit var view: View

    /**
     * The cast throws for a null argument or one that is not a View.
     */
    fun attachView(v: MvpView?) {
        view = v as View
    }

    override fun detachView() {
        subscription.clear()
    }

    private val subscription by lazy {
        CompositeDisposable2()
    }

    fun getBuildFlavor() = "prod"

    fun loadIntroductions() {
        subscription.add(
            api.getIntroBanners()
                .compose(threadService.applySchedulers())
                .doOnTerminate {
                    onLoadingTerminated()
                }
                .subscribe({ introductions ->
                    handleIntroductions(introductions)
                }, { e ->
                    handleError(e)
                })
        )
    }

    private fun onLoadingTerminated() {

    }

    /**
     * An empty list shows the empty state instead of an empty banner list.
     */
    private fun handleIntroductions(introductions: List<IntroductionItem>) {
        if (introductions.isNotEmpty()) {
            view.showIntroductions(introductions)
        } else {
            view.showEmptyState()
        }
    }

    private fun handleError(e: Throwable) {
        errorService.handle(e, callback = object : ErrorHandler.ErrorCallback {
            // Every branch ends in view.showError(). An HTTP 404 goes there directly, while other
            // errors first fill an ErrorCollection, from the server error's code and desc or from
            // errorService's message.
            override fun onError(e: Throwable) {
                if (e is HttpException && e.code() == 404) {
                    view.showError()
                } else {
                    val error = ErrorCollection()
                    if (e is ServerErrorException) {
                        error.code = e.error().code
                        error.desc = e.error().desc
                    } else {
                        error.desc = errorService.getErrorMessage(e)
                    }
                    view.showError()
                }
            }

            // Returns true for every code, including 401.
            override fun accepts(code: Int): Boolean {
                return true
            }
        })
    }

    interface View : MvpView, LoadingView {
        fun showIntroductions(introductions: List<IntroductionItem>)

        fun showEmptyState()

        fun showError()
    }

}
