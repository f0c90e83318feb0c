package th.co.fensalia.android.dtacone.viewmodel.image.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimUploadImageResponse
import unnamed.BaseViewModel
import unnamed.ErrorService
import unnamed.MultiPartService
import unnamed.RetailerApi
import unnamed.ThreadService

/**
 * Uploads a photo of the legacy change of SIM (the ID card, the customer's face for the compare)
 * from the app's files to the server; the name the server keeps it under comes back for the
 * verify request.
 */
class UploadImageViewModel(
    private val api: RetailerApi,
    private val multiPartService: MultiPartService,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BaseViewModel() {

    /** The screen an upload is made for. */
    interface UploadImageListener

    private val disposables = CompositeDisposable()
    private var listener: UploadImageListener? = null

    /** The server's answer to the last upload that went through. */
    val uploadImageLiveData = MutableLiveData<ChangeSimUploadImageResponse>()

    fun uploadResponse(): LiveData<ChangeSimUploadImageResponse> = uploadImageLiveData

    fun setListener(listener: UploadImageListener?) {
        this.listener = listener
    }

    fun attachView(listener: UploadImageListener?) = setListener(listener)

    /** Uploads the file [fileName] of the app's files directory; a failure goes to the error service. */
    fun uploadImage(fileName: String) {
        multiPartService.getRequestMultipart(fileName, "image")
            .flatMap { api.uploadChangeSimImage(it) }
            .compose(threadService.ioToMain())
            .doOnSubscribe { statusResource.value = StatusResource.LOADING }
            .subscribe({
                statusResource.value = StatusResource.DISMISS
                uploadImageLiveData.value = it
            }, {
                statusResource.value = StatusResource.DISMISS
                errorService.handleError(it)
            })
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
        listener = null
        super.onCleared()
    }
}
