package unnamed

import android.app.Application
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rx.Observable
import rx.Subscription
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdateImageResponse
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

/**
 * Uploads the registration photos as soon as each is taken (POST prepaid-registration/image, the
 * subscriber and SIM numbers as text parts), so the submit only has to wait for the uploads still
 * running. A photo taken again replaces its earlier upload; a deleted photo is forgotten. The
 * uploaded names (the server's file names) go into the registration's document list.
 */
class UploadPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService2,
    private val application: Application,
    private val files: DatabaseFiles
) : BasePresenter() {

    private val textType = MediaType.parse("text/plain")
    private val imageType = MediaType.parse("image/*")

    /** The running or finished upload of each local image name. */
    private val uploads = LinkedHashMap<String, Observable<UpdateImageResponse>>()
    private val subscriptions = HashMap<String, Subscription>()

    /** Local image name -> the file name the server gave it, for the finished uploads. */
    private val imageMap = LinkedHashMap<String, String>()

    /** Optional images whose upload failed are left out of the document list, not retried. */
    fun uploadImage(msisdn: String, iccId: String, imageName: String, isOptional: Boolean) {
        removeUpload(imageName)
        val file = File(application.filesDir, imageName)
        val part = MultipartBody.Part.createFormData("image", file.name, RequestBody.create(imageType, file))
        var upload = api.uploadPrepaidImage(
            RequestBody.create(textType, PhoneNumberFormat.format(msisdn, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)),
            RequestBody.create(textType, iccId),
            part
        ).compose(threadService.ioToMain<UpdateImageResponse>())
            .doOnNext { response -> synchronized(imageMap) { imageMap[imageName] = response.filename } }
        if (isOptional) upload = upload.onErrorResumeNext(Observable.empty())
        val cached = upload.cache()
        uploads[imageName] = cached
        // Started now; the submit waits on the same cached result.
        subscriptions[imageName] = cached.subscribe({}, {})
    }

    /**
     * Completes (emitting every upload's response) once all uploads started so far are done; fails
     * if a required one failed. The submit runs after it.
     */
    fun getUploadToken(): Observable<List<UpdateImageResponse>> =
        Observable.merge(uploads.values.toList())
            .toList()

    /** The server file names of the finished uploads, in the order the photos were taken. */
    fun getUploadedImages(): List<String> = synchronized(imageMap) { imageMap.values.toList() }

    fun getImageMap(): Map<String, String> = synchronized(imageMap) { LinkedHashMap(imageMap) }

    /** Stops and forgets the upload of a photo that was deleted or is being taken again. */
    fun removeUpload(imageName: String) {
        subscriptions.remove(imageName)?.unsubscribe()
        uploads.remove(imageName)
        synchronized(imageMap) { imageMap.remove(imageName) }
    }

    fun removeImage(imageName: String) = removeUpload(imageName)

    /** Whether the photo is still on the device (it is uploaded from there). */
    fun hasImage(imageName: String): Boolean = files.hasFile(imageName)

    override fun dispose() {
        subscriptions.values.forEach { it.unsubscribe() }
        subscriptions.clear()
        uploads.clear()
    }

    override fun destroy() = dispose()

    fun release() = dispose()
}
