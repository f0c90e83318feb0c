/*
 * Deletes stored image files, and for deleteBitmaps tells the attached view whether all of them
 * are gone. Each delete calls deleteFile, which hands the name to FileUtil, inside an Observable
 * composed with threadService.applySchedulers. Any error ends the stream as an empty completion
 * through onErrorResumeNext. dispose clears the CompositeSubscription, which unsubscribes whatever
 * is still running.
 */
package th.co.fensalia.android.dtacone.presenter.bitmap

import unnamed.BasePresenter
import unnamed.FileNameUtils
import unnamed.FileUtil
import unnamed.MvpView
import unnamed.ThreadService2
import rx.subscriptions.CompositeSubscription
import rx.Observable
class DeleteBitmapPresenter(private val threadService: ThreadService2,
                            private val fileUtil: FileUtil) : BasePresenter() {

    private var view: DeleteBitmapView? = null
    private val subscription by lazy { CompositeSubscription() }
    private val tag = "DeleteOptionalImage"

    override fun dispose() {
        subscription.clear()
    }

    fun attachView(view: MvpView?) {
        this.view = view as DeleteBitmapView
    }

    fun deleteBitmaps(listOfFileName: List<String>) {
        // Success is judged by the count of results and by hasFile, not by the returned Booleans.
        // With three names, a throw on the second cuts the stream short, toList holds fewer than
        // three values, and the error branch runs.
        subscription.add(
                createDeleteObservable(listOfFileName)
                        .toList()
                        .subscribe({ results ->
                            if (results.size == listOfFileName.size && listOfFileName.none { fileUtil.hasFile(FileNameUtils.toFileName(it)) }) {
                                view?.onBitmapDeleted()
                            } else {
                                // Both error hooks are called; DeleteBitmapView gives them empty
                                // defaults, so a view overrides whichever it needs.
                                view?.showDeleteError()
                                view?.onDeleteError()
                            }
                        }, { })
        )
    }

    fun deleteWatermarkBitmaps(listOfFileName: List<String>) {
        // Results and errors are ignored, and no view callback follows.
        subscription.add(
                createWatermarkDeleteObservable(listOfFileName)
                        .subscribe({ }, {  })
        )
    }

    /**
     * A single delete with no report back; the name is passed as given, without
     * FileNameUtils.toFileName.
     */
    fun deleteImage(imageName: String) {
        subscription.add(Observable.fromCallable {deleteFile(imageName)}
            .compose(threadService.applySchedulers())
            .onErrorResumeNext {Observable.empty()}
            .subscribe({},{}))
    }

    fun createDeleteObservable(listOfFileName: List<String>): Observable<Boolean> {
        return Observable.from(listOfFileName)
                .map {FileNameUtils.toFileName(it)}
                .flatMap {Observable.fromCallable {deleteFile(it)} }
                .compose(threadService.applySchedulers())
                .onErrorResumeNext {Observable.empty()}
    }

    fun deleteFile(fileName: String?): Boolean {
        return fileUtil.deleteFile(fileName)
    }

    fun createWatermarkDeleteObservable(listOfFileName: List<String>): Observable<Boolean> {
        // For each name, the file removed is toBaseName of it followed by _watermark.jpg.
        return Observable.from(listOfFileName)
                .map {FileNameUtils.toBaseName(it) + "_watermark.jpg"}
                .flatMap {Observable.fromCallable {deleteFile(it)}}
                .compose(threadService.applySchedulers())
                .onErrorResumeNext {Observable.empty()}
    }

    interface DeleteBitmapView: MvpView {
        /** A bitmap could not be deleted (the screens that show it implement one of these). */
        fun showDeleteError() {}

        fun onDeleteError() {}

        /** The files are gone (deleteBitmaps deleted every one of them). */
        fun onBitmapDeleted() {}

        fun showMessage(message: String) {}
    }

}
