package th.co.fensalia.android.dtacone.presenter.bitmap

import unnamed.BasePresenter
import unnamed.FileNameUtils
import unnamed.FileUtil
import unnamed.MvpView
import unnamed.ThreadService2
import unnamed.gz8
import rx.Observable as rt8
class DeleteBitmapPresenter(private val threadService: ThreadService2,
                            private val fileUtil: FileUtil) : BasePresenter() {

    private var view: View? = null
    /**
     * Created on first use, so a dispose before any deletion still creates it.
     */
    private val subscription by lazy { gz8() }
    private val tag = "DeleteOptionalImage"

    override fun dispose() {
        subscription.b()
    }

    override fun setView(view: MvpView?) {
        this.view = view as View
    }

    fun deleteBitmaps(listOfFileName: List<String>) {
        subscription.a(
                createDeleteObservable(listOfFileName)
                        .l0({ }, {  })
        )
    }

    fun deleteWatermarkBitmaps(listOfFileName: List<String>) {
        subscription.a(
                createWatermarkDeleteObservable(listOfFileName)
                        .l0({ }, {  })
        )
    }

    fun deleteImage(imageName: String) {
        subscription.a(rt8.C {deleteFile(imageName)}
            .b(threadService.applySchedulers())
            .S {rt8.s()}
            .l0({},{}))
    }

    fun createDeleteObservable(listOfFileName: List<String>): rt8<Boolean> {
        return rt8.A(listOfFileName)
                .H {FileNameUtils.stripExtension(it)}
                .x {rt8.C {deleteFile(it)} }
                .b(threadService.applySchedulers())
                .S {rt8.s()}
    }

    /**
     * Returns the result of FileUtil.deleteFile for this name.
     */
    fun deleteFile(fileName: String?): Boolean {
        return fileUtil.deleteFile(fileName)
    }

    fun createWatermarkDeleteObservable(listOfFileName: List<String>): rt8<Boolean> {
        return rt8.A(listOfFileName)
                .H {FileNameUtils.toBaseName(it) + "_watermark.jpg"}
                .x {rt8.C {deleteFile(it)}}
                .b(threadService.applySchedulers())
                .S {rt8.s()}
    }

    interface View: MvpView {

    }
}
