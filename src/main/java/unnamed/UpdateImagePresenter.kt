package unnamed

import java.util.concurrent.Executor
import rx.schedulers.Schedulers
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdateImageResponse

/**
 * The photo uploads of the prepaid owner-update screens (UpdatePrepaidActivity, and the MRTR
 * re-registration activity that keeps it too), kept by file name: each photo goes up as soon as it
 * is taken, and the submit reads the names the server gave them. The DI root builds it with the
 * app's API, the thread service and the multipart builder.
 */
class UpdateImagePresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService2,
    private val multiPartService: MultiPartService
) {
    private val tasks = LinkedHashMap<String, ImageTask<UpdateImageResponse>>()

    private val io = Schedulers.from(Executor { threadService.getIoScheduler().scheduleDirect(it) })

    /** Uploads the prepaid number's photo [fileName] (an ID card, a customer or an extra photo). */
    fun submitUpdate(subscriberNumber: String?, simNumber: String?, fileName: String) {
        start(fileName, api.uploadPrepaidImage(multiPartService.createRequestBody(subscriberNumber),
            multiPartService.createRequestBody(simNumber), multiPartService.createPart(fileName, "file")))
    }

    /** Uploads the customer's face photo [fileName] as the owner's profile image. */
    fun submitImages(subscriberNumber: String?, simNumber: String?, fileName: String) {
        start(fileName, api.uploadProfileImage(multiPartService.createRequestBody(subscriberNumber),
            multiPartService.createRequestBody(simNumber), multiPartService.createPart(fileName, "file")))
    }

    /** A photo taken again replaces the earlier upload of the same name. */
    private fun start(fileName: String, upload: rx.Observable<UpdateImageResponse>) {
        cancelUpload(fileName)
        tasks[fileName] = ImageTask(upload, io)
    }

    fun uploadImage(fileName: String, task: ImageTask<UpdateImageResponse>) {
        tasks[fileName] = task
    }

    fun getUploadTask(fileName: String): ImageTask<UpdateImageResponse>? = tasks[fileName]

    fun getUploadTasks(): Collection<ImageTask<UpdateImageResponse>> = tasks.values

    /** Takes the upload out of the list without stopping it (it can be put back with uploadImage). */
    fun removeUpload(fileName: String) {
        tasks.remove(fileName)
    }

    fun cancelUpload(fileName: String) {
        tasks.remove(fileName)?.cancel()
    }

    /** Stops the uploads still running; finished ones keep their answers. */
    fun dispose() {
        tasks.values.filter { !it.isDone() }.forEach { it.cancel() }
    }
}
