/*
 * Presenter that gathers the filenames of finished image uploads from a map of upload subjects
 * keyed by file name.
 */
package unnamed

import io.reactivex.subjects.AsyncSubject
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdateImageResponse

class ImageUploadCollector(private val fileUtil: FileUtil) : BasePresenter() {

    fun handleEvent(view: MvpView) {

    }

    /**
     * Delegates to the inherited detachView.
     */
    fun detach() = detachView()

    /**
     * The result follows the map's insertion order; with keys idcard.jpg, compare.jpg and
     * extra.jpg, each completed with a filename, it returns two names.
     */
    fun collectUploadFiles(uploadSubject: LinkedHashMap<String, AsyncSubject<UpdateImageResponse>>, pre2postConfig: Pre2PostConfigResponse): List<String> {
        val files = mutableListOf("idcard.jpg")
        val imageOptionalFiles = pre2postConfig.imageOptionalsName
                ?.filter { fileName -> fileUtil.hasFile(fileName) }
        if (imageOptionalFiles != null) {
            files.addAll(imageOptionalFiles)
        }

        // The compare.jpg subject is excluded. Subjects whose value or filename is null are
        // dropped.
        return uploadSubject.filterTo(mutableMapOf()) { it.key != "compare.jpg" }
                .values
                .mapNotNull { it.value?.filename }
                .toList()
    }
}
