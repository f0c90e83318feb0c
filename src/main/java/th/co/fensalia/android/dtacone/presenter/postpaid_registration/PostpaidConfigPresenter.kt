/*
 * Loads the postpaid registration config, stores its face detection settings in preferences, and
 * builds a list of upload file names before passing the result to the view. loadConfig chains two
 * flatMaps: the first writes two preference keys and re-emits the same response, and the second
 * maps 1..uploadImageCount through FileNameUtils and rebuilds the response with those names, with
 * isOffline and isInit set false. For example, uploadImageCount 3 yields toFileName(1), (2) and
 * (3), and 0 yields an empty list. onDismiss runs before the request and onAction runs on
 * termination. attachView must come first.
 */
package th.co.fensalia.android.dtacone.presenter.postpaid_registration

import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import unnamed.ActionCallback
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.ErrorHandler
import unnamed.FileNameUtils
import unnamed.MvpView
import unnamed.PreferenceStore
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

class PostpaidConfigPresenter(
        private val api: ApiService,
        private val threadService: ThreadService,
        private val errorService: ErrorHandler,
        private val pref: PreferenceStore
) : BasePresenter() {

    private lateinit var view: View

    private val subscription by lazy { CompositeDisposable() }

    override fun dispose() {
        // clear disposes current work but leaves the composite usable, so loadConfig can still add
        // after a dispose.
        subscription.clear()
        super.dispose()
    }

    interface View : ActionCallback, MvpView {

        fun showConfig(response: PostpaidConfigResponse)
    }

    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    fun loadConfig() {
        view.onDismiss()

        subscription.add(api.getPostpaidConfig()
                .flatMap {
                     // fromCallable defers both writes until subscription, and the following map
                     // drops the callable's result so the original response flows on.
                     Observable.fromCallable {
                        // A missing faceDetectionConfig or a missing field stores 0 for that key.
                        pref.put("face.detected.customer", it.faceDetectionConfig?.customerPhoto ?: 0)
                        pref.put("face.detected.id.card", it.faceDetectionConfig?.idCard ?: 0)
                    }
                        .map { _ -> it }
                }
                .flatMap {
                    // สร้างรายชื่อไฟล์ทั้งหมดตามจำนวนรูปที่ต้องอัปโหลด
                    Observable.range(1, it.uploadImageCount)
                            .map { FileNameUtils.toFileName(it) }
                            .toList()
                            .map { fileNameList ->
                                PostpaidConfigResponse(
                                        latestRefName = it.latestRefName,
                                        faceDetectionConfig = it.faceDetectionConfig,
                                        uploadImageCount = it.uploadImageCount,
                                        remarkList = it.remarkList,
                                        prodTypeList = it.prodTypeList,
                                        fileNameList = fileNameList,
                                        isOffline = false,
                                        isInit = false
                                )
                            }.toObservable()
                }
                .compose(threadService.scheduler())
                .doOnTerminate { view.onAction() }
                .subscribe({
                    view.showConfig(it)

                }, {
                    // Failures reach only the error handler, and the view is told nothing beyond
                    // onAction.
                    errorService.handle(it)
                }))
    }
}
