/*
 * Searches postpaid packages by keyword and routes the result to one of two view methods depending
 * on pagination. searchPackage calls onStepComplete, builds the request and maps the response.
 * When totalItem exceeds itemPerPage, a placeholder entry and a "more than N" message are added.
 * When totalItem is 0, a fixed no-results message is attached. Otherwise the response passes
 * unchanged. showResult repeats the hasNextPage test to choose showPaginatedPackages or
 * showPackages, errors become a message for showMessage, and onStepCancelled runs on termination.
 * After dispose, the composite disposes anything later added, so searches started then are
 * cancelled at once.
 */
package th.co.fensalia.android.dtacone.presenter.postpaid_registration

import android.os.NetworkOnMainThreadException
import java.net.HttpURLConnection
import java.net.SocketException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.postpaid.PostPaidRequestSearchPackage
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackage
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackageName
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.ErrorHandler
import unnamed.MvpView
import unnamed.StepListener
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable

class PostpaidPackageNamePresenter(
        private val api: ApiService,
        val serverErrorService: ErrorHandler,
        private val threadService: ThreadService) : BasePresenter() {

    /**
     * Must be set through attachView before searchPackage, because it is lateinit.
     */
    private lateinit var view: View

    private val subscription by lazy { CompositeDisposable() }

    interface View : StepListener, MvpView {
        fun showPackages(result: PostpaidSearchPackage)
        fun showPaginatedPackages(result: PostpaidSearchPackage)
        fun showMessage(message: String)
    }

    override fun dispose() {
        subscription.dispose()
    }

    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    fun searchPackage(
            keyword: String,
            simType: String,
            timeout: Long = 300,
            isPostpaidPlus: Boolean,
            isNextPage: Boolean,
            offset: Int) {

        view.onStepComplete()

        val request =
                PostPaidRequestSearchPackage(
                        searchKeyword = keyword,
                        simType = simType,
                        isPostpaidPlus = isPostpaidPlus,
                        isNextPage = isNextPage,
                        offset = offset)

        // Example: totalItem 25 with itemPerPage 20 takes the first branch. totalItem 0, or a null
        // paginate, gets the no-results message. totalItem 10 with itemPerPage 20 passes through
        // as is.
        subscription.add(api.searchPostpaidPackages(request)
                .map { if (hasNextPage(it)) withResultMessage(it) else if (isEmptyPage(it)) PostpaidSearchPackage(it.packages, it.paginate, "ไม่พบแพ็กเกจที่ค้นหา ใส่คำค้นหาเพิ่มเติม หรือใส่รหัสแพ็กเกจที่ต้องการดูนะคะ") else it }
                .compose(threadService.scheduler<PostpaidSearchPackage>())
                .doOnTerminate { view.onStepCancelled() }
                .subscribe({
                    showResult(it)
                }
                , {
                    serverErrorService.handle(it, object : ErrorHandler.ErrorCallback {
                        override fun onError(e: Throwable?) {

                            // Socket, main-thread network and other non-server errors show an
                            // empty message. Only a ServerErrorException is cast.
                            val errorMessage = when (e) {
                                is SocketException-> ""
                                is NetworkOnMainThreadException -> ""
                                !is ServerErrorException -> ""
                                else -> {

                                    // e is smart-cast to ServerErrorException in this branch,
                                    // which is what allows error().code.
                                    val error = e
                                    val originMessage = serverErrorService.getErrorMessage(error)
                                    val errorCode = error.error().code
                                    // Stamps the message with the device's local time in the
                                    // default locale.
                                    val format = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
                                    val nowString = format.format(Date())

                                    "$originMessage\n\nวันที่: ${nowString}\ncode:$errorCode"
                                }
                            }

                            // Called even when the message is empty, so the view always gets a
                            // callback on a handled error.
                            view.showMessage(errorMessage)
                        }

                        override fun shouldHandle(code: Int): Boolean {
                            // Claims every HTTP code except 401 for this callback.
                            return code != HttpURLConnection.HTTP_UNAUTHORIZED
                        }
                    })
                }))
    }

    /**
     * A missing paginate or missing field counts as 0, so a null paginate is never a next page.
     */
    private fun hasNextPage(result: PostpaidSearchPackage) = (result.paginate?.totalItem ?: 0) > (result.paginate?.itemPerPage ?: 0)
    /**
     * A null paginate counts as empty here, so it gets the no-results message.
     */
    private fun isEmptyPage(result: PostpaidSearchPackage) = (result.paginate?.totalItem ?: 0) == 0

    private fun showResult(result: PostpaidSearchPackage){

        if (hasNextPage(result)) {
            // The early return keeps a paginated result from also reaching showPackages.
            view.showPaginatedPackages(result)
            return
        }

        view.showPackages(result)
    }

    private fun withResultMessage(result: PostpaidSearchPackage): PostpaidSearchPackage {
        val packages: MutableList<PostpaidSearchPackageName>? = result.packages as MutableList<PostpaidSearchPackageName>?
        packages?.add(PostpaidSearchPackageName(null, null))
        val paginate = result.paginate
        // Embeds itemPerPage in the text, so with a page size of 20 the message reports more than
        // 20 packages.
        val message = "ค้นพบแพ็กเกจมากกว่า" + " " + paginate?.itemPerPage + " " + "รายการ ใส่คำค้นหาเพิ่มเติม หรือใส่รหัสแพ็กเกจที่ต้องการดูนะคะ"
        // todo: what is this magic string !?!?!
        // todo: hard coded text
        return PostpaidSearchPackage(
                packages = packages,
                paginate = result.paginate,
                message = message
        )
    }

}
