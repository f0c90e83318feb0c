/*
 * Starts image uploads keyed by bitmap name and exposes each one in uploadMap as an AsyncSubject.
 * Callers can subscribe at any time and get the single final response once the upload finishes.
 * Uploading a name that is already present cancels the earlier upload first. Each name's
 * subscription is kept in uploadSubscription so that cancelUpload and dispose can stop it. Failed
 * uploads are retried and then turned into an empty response.
 */
package th.co.fensalia.android.dtacone.presenter.p2post

import io.reactivex.subjects.AsyncSubject
import java.util.HashMap
import java.util.LinkedHashMap
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdateImageResponse
import unnamed.ActionCallback
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.DatabaseFiles
import io.reactivex.disposables.Disposable
import unnamed.ErrorService2
import unnamed.MultiPartService
import unnamed.MvpView
import unnamed.PhoneNumberFormatter
import unnamed.RetailerApi
import unnamed.ThreadService

class Pre2postUploadImagePresenter (
        private val api: RetailerApi,
        private val threadService: ThreadService,
        private val errorService: ErrorService2,
        private val fileUtil: DatabaseFiles,
        private val multiPartService: MultiPartService) : BasePresenter() {

    private lateinit var view: View
    private val disposable: CompositeDisposable2 by lazy { CompositeDisposable2() }

    private val uploadSubscription: HashMap<String, Disposable> by lazy { HashMap<String, Disposable>() }
    /**
     * The LinkedHashMap keeps names in the order upload stored them, and an AsyncSubject replays
     * its last value to observers that subscribe after it completes.
     */
    val uploadMap: LinkedHashMap<String, AsyncSubject<UpdateImageResponse>> by lazy { LinkedHashMap<String, AsyncSubject<UpdateImageResponse>>() }

    fun attachView(mvpView: MvpView?) {
        this.view = mvpView as View
    }

    fun cancelUpload(bitmapName: String) {
        uploadMap.remove(bitmapName)

        // An unknown name is a no-op here, and a subscription that has already been disposed is
        // left as it is.
        val result = uploadSubscription.remove(bitmapName)
        result?.let {result -> if(!result.isDisposed) result.dispose()}
    }

    override fun dispose() {
        disposable.clear()
        uploadSubscription.values.forEach { if (!it.isDisposed) it.dispose() }
        uploadSubscription.clear()
    }

    private fun sanitizeName(phoneNumber: String): String? {
        return PhoneNumberFormatter.format(phoneNumber)
    }

    fun upload(phoneNumber: String, bitmapName: String)  {

        // Without this the old upload would keep running with no handle left in uploadSubscription
        // to stop it, because the new upload overwrites that entry.
        if (uploadMap.containsKey(bitmapName)) {
            cancelUpload(bitmapName)
        }

        uploadMap.put(bitmapName, uploadImage(phoneNumber, bitmapName))
    }

    private fun uploadImage(phoneNumber: String, bitmapName: String): AsyncSubject<UpdateImageResponse>  {
        val subject = AsyncSubject.create<UpdateImageResponse>()

        val sanitizeName = sanitizeName(phoneNumber)
        val phoneNumberBody = multiPartService.phoneToRequestBody(sanitizeName)
        val createPart = multiPartService.createPart(bitmapName, "image", 80)

        // Failed uploads complete the subject with an empty response instead of an error
        api.uploadPre2PostImage(phoneNumber, phoneNumberBody, createPart)
                .retry(4)
                .compose(threadService.applyUploadAsync())
                .onErrorReturn{ toEmptyResponse(it) }
                .doOnSubscribe { uploadSubscription.put(bitmapName, it) }
                .subscribe(subject)

        return subject
    }

    companion object {
        /**
         * The throwable is ignored, and every failure maps to a default-constructed response.
         */
        internal fun toEmptyResponse(it: Throwable) = UpdateImageResponse()
    }

    interface View: MvpView, ActionCallback
}
