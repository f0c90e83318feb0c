/*
 * Loads two bitmaps by name, merges them and saves the result as "merge.jpg", then reports the
 * outcome to the attached view. attachView must be called before mergeAndUpload, because the
 * lateinit view is used right away and again when the chain ends. Each subscription is added to
 * disposables, so dispose cancels any work still in flight. Loading and saving are moved onto
 * threads by threadService's source transformer, and results come back through its result
 * transformer before the view is touched.
 */
package unnamed


import io.reactivex.Observable
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection

class MergeImagePresenter(private val threadService: ThreadService, private val bitmapUtil: BitmapUtil, private val fileUtil: DatabaseFiles) : BasePresenter() {

    private lateinit var view: MergeImageView
    val disposables = CompositeDisposable2()

    override fun dispose() {
        disposables.dispose()
    }

    fun attachView(view: MvpView) {
        this.view = view as MergeImageView
    }

    /**
     * Decoding and merging run lazily inside fromCallable, so they happen only on subscription,
     * and any exception reaches the subscriber as an error.
     */
    fun mergeBitmaps(src: ByteArray?, bitmap: Bitmap?): Observable<Bitmap> {
        return Observable.fromCallable { bitmapUtil.mergeBitmaps(BitmapFactory.decodeByteArray(src, 0, src?.size ?: 0), bitmap) }
    }

    fun mergeAndUpload(topImageName: String, bottomImageName: String) {

        // Paired with view.start3() in doOnTerminate, which runs on both success and error.
        view.stop()

        val barcodeObservable =
                Observable.fromCallable { bitmapUtil.loadBitmap(topImageName) }
                        .compose(threadService.sourceTransformer())

        val idcardObservable =
                Observable.fromCallable { bitmapUtil.loadBottomBitmap(bottomImageName) }
                        .compose(threadService.sourceTransformer())

        // Observable.just evaluates deleteFile right away, while the chain is being built. So the
        // old file is deleted once, even if retry(2) resubscribes and repeats the loading, merging
        // and saving up to two more times (three attempts in all).
        disposables.add(
                Observable.just(fileUtil.deleteFile("merge.jpg"))
                    .flatMap {
                        // zip waits until both loads have emitted and pairs them. The ID card
                        // image becomes the byte array that is decoded as the base, and the
                        // barcode image is merged onto it.
                        Observable.zip(
                                barcodeObservable,
                                idcardObservable,
                                ZipFunction2({ barcode, idcard -> MergeImagePresenter.BitmapPair(barcode, idcard) }))
                    }
                    .concatMap { pair -> mergeBitmaps(BitmapConverter.toByteArray(pair.idCard), pair.barcode) }
                    .concatMap { bitmap -> saveBitmapToFile(BitmapCollection("merge.jpg", bitmap)) }
                    .retry(2)
                    .compose(threadService.resultTransformer())
                    .doOnTerminate { view.start3() }.subscribe({
                        view.showSavedMessage()
                    }, {
                        view.showErrorMessage("ประมวลผลรูปภาพไม่สำเร็จ กรุณาลองใหม่อีกครั้ง")
                    }))
    }

    /**
     * If params.bitmap is null, saveBitmap receives null bytes instead of a converted image.
     */
    fun saveBitmapToFile(params: BitmapCollection): Observable<String> {
        return Observable.fromCallable { bitmapUtil.saveBitmap(params.bitmap?.let { BitmapConverter.toByteArray(it) }, params.name) }
                .compose(threadService.sourceTransformer())
    }

    interface MergeImageView : MvpView, Lifecycle2 {
        fun showErrorMessage(message: String)
        fun showSavedMessage()
    }

    class BitmapPair(val barcode: Bitmap, val idCard: Bitmap)

}
