/*
 * Builds watermarked bitmaps and shows the result or an error in the attached view. Each build
 * method wraps one watermarker call in a lazy Observable composed with threadService's background
 * transformer. Each apply method adds the main-thread transformer, subscribes, and keeps the
 * subscription in one shared container that stop disposes.
 */
package unnamed


import io.reactivex.Observable
import android.graphics.Bitmap

class WatermarkPresenter(val threadService: ThreadService, val bitmapUtil: BitmapUtil, val drawBitmap : IdCardWatermarker) : BasePresenter() {
    interface WatermarkView : MvpView, LoadingView {
        fun showBitmap(bitmap: Bitmap)

        fun showSaveError(message: String  = "ประมวลผลรูปภาพไม่สำเร็จ กรุณาลองใหม่อีกครั้ง")
    }

    /**
     * lateinit: if a result arrives before attachView has been called, reading view throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view : WatermarkView
    private val compositeDisposable : CompositeDisposable2 = CompositeDisposable2()

    override fun stop() {
        compositeDisposable.dispose()
    }

    fun attachView(view : MvpView) {
        // Unchecked cast: a view that does not implement WatermarkView fails here with
        // ClassCastException.
        this.view = view as WatermarkView
    }

    fun buildImageWatermark(originalImageName : String, waterMarkImageName: String, waterMarkText : String) : Observable<Bitmap> {
        // fromCallable runs the watermarker only on subscription, and anything it throws is
        // delivered as onError.
        return Observable.fromCallable {
            drawBitmap.saveDiagonalWatermarkImage(originalImageName, waterMarkImageName, waterMarkText)
        }.compose(threadService.applyBackground())
    }

    fun buildTextWatermark(originalImageName : String, waterMarkImageName: String, waterMarkText : String) : Observable<Bitmap> {
        return Observable.fromCallable {
            drawBitmap.saveSlantedWatermarkImage(originalImageName, waterMarkImageName, waterMarkText)
        }.compose(threadService.applyBackground())
    }

    fun applyImageWatermark(originalImageName : String, waterMarkImageName: String, waterMarkText : String) {
        val sc = buildImageWatermark(originalImageName, waterMarkImageName, waterMarkText)
        compositeDisposable.add(sc
                .compose(threadService.applyMainThread())
                .subscribe({ bitmap ->
                    view.showBitmap(bitmap)
                }, { e ->
                    e.printStackTrace()
                    // The throwable's message is not passed on, so the view always gets the
                    // default text.
                    view.showSaveError()
                }))
    }

    fun applyTextWatermark(originalImageName : String, waterMarkImageName: String, waterMarkText : String) {
        val sc = buildTextWatermark(originalImageName, waterMarkImageName, waterMarkText)
        compositeDisposable.add(sc
                .compose(threadService.applyMainThread())
                .subscribe({ bitmap ->
                    view.showBitmap(bitmap)
                }, { e ->
                    e.printStackTrace()
                    view.showSaveError()
                }))
    }

}
