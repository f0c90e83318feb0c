/*
 * View model for a photo-capture screen. It takes a scanned QR value, checks it, and uses it to
 * fetch a set of photo slots from the presenter. It then tracks which slot is selected, which
 * camera mode and preview state to show, and which slots already hold a bitmap, and finally
 * uploads them. Current index, items and bitmaps live in takePhotoRepository, and the view model
 * mirrors the outcome of each action into LiveData fields that the screen observes. A photo is
 * usually taken by selectPhoto or selectNextEmptyPhoto, held by confirmPhoto, stored by
 * updatePhoto, and sent by submitPhoto.
 */
package th.co.fensalia.android.dtacone.viewmodel.take_photo

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import io.reactivex.rxkotlin.subscribeBy
import kotlin.math.abs
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Err
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.take_photo.CameraEvent
import th.co.fensalia.android.dtacone.model.take_photo.CameraMode
import th.co.fensalia.android.dtacone.model.take_photo.CameraPreviewState
import th.co.fensalia.android.dtacone.model.take_photo.PhotoItem
import th.co.fensalia.android.dtacone.model.take_photo.QrResult
import unnamed.BaseViewModel
import unnamed.ErrorFactory
import unnamed.ErrorService
import unnamed.MobileConfigStore
import unnamed.TakePhotoPresenter
import unnamed.ThreadService
import androidx.lifecycle.MutableLiveData

class TakePhotoViewModel(
    private val takePhotoRepository: TakePhotoPresenter,
    private val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BaseViewModel() {

    private val selectPhotoItemLiveData = MutableLiveData<CameraEvent>()
    /**
     * postValue hands the value to the main thread later, so .value can still be null just after
     * construction; an early setCameraEnabled(false) then still posts.
     */
    private val enableCameraLiveData = MutableLiveData<Boolean>().apply { postValue(false) }
    private val cameraStateLiveData = MutableLiveData<CameraPreviewState>().apply {
        postValue(CameraPreviewState.Capture)
    }
    /**
     * Void streams act as bare signals and are always posted with null; observers react to the
     * emission, not the value.
     */
    private val updatePhotoListEvent = MutableLiveData<Void>()
    private val retakePhotoEvent = MutableLiveData<Void>()
    private val isCanSubmitEvent = MutableLiveData<List<String>>()
    private val submitResponseEvent = MutableLiveData<Resource<Void>>()
    private val resetFaceDetectionCountEvent = MutableLiveData<Void>()
    private val getPhotoResponseEvent = MutableLiveData<Resource<QrResult>>()
    private val getQrImageEvent = MutableLiveData<Bitmap>()

    /**
     * One or more ASCII letters or digits and nothing else: "AB12" matches, while "AB-12", "AB 12"
     * and the empty string do not.
     */
    private val regex = Regex("^[A-Za-z0-9]+$")

    /**
     * Each stream has a getter pair: the Event form returns the mutable holder for posting, and
     * the LiveData form exposes the same object read-only for observers.
     */
    fun getSelectPhotoItemEvent(): MutableLiveData<CameraEvent> {
        return selectPhotoItemLiveData
    }

    fun getSelectPhotoItemLiveData(): LiveData<CameraEvent> {
        return getSelectPhotoItemEvent()
    }

    fun getPhotoResponseEvent(): MutableLiveData<Resource<QrResult>> {
        return getPhotoResponseEvent
    }

    fun getSubmitResponseLiveData(): LiveData<Resource<Void>> {
        return getSubmitResponseEvent()
    }

    fun getSubmitResponseEvent(): MutableLiveData<Resource<Void>> {
        return submitResponseEvent
    }

    fun getUpdatePhotoListLiveData(): LiveData<Void> {
        return getUpdatePhotoListEvent()
    }

    fun getUpdatePhotoListEvent(): MutableLiveData<Void> {
        return updatePhotoListEvent
    }

    fun getCameraStateEvent(): MutableLiveData<CameraPreviewState> {
        return cameraStateLiveData
    }

    fun getCameraStateLiveData(): LiveData<CameraPreviewState> {
        return getCameraStateEvent()
    }

    fun getEnableCameraEvent(): MutableLiveData<Boolean> {
        return enableCameraLiveData
    }

    fun getEnableCameraLiveData(): LiveData<Boolean> {
        return getEnableCameraEvent()
    }

    fun getCanSubmitEvent(): MutableLiveData<List<String>> {
        return isCanSubmitEvent
    }

    fun getCanSubmitLiveData(): LiveData<List<String>> {
        return getCanSubmitEvent()
    }

    fun getResetFaceDetectionEvent(): MutableLiveData<Void> {
        return resetFaceDetectionCountEvent
    }

    fun getResetFaceDetectionLiveData(): LiveData<Void> {
        return getResetFaceDetectionEvent()
    }

    fun getRetakePhotoEvent(): MutableLiveData<Void> {
        return retakePhotoEvent
    }

    fun getQrImageEvent(): MutableLiveData<Bitmap> {
        return getQrImageEvent
    }

    fun getRegex(): Regex {
        return regex
    }

    /**
     * Case-sensitive substring test, so the marker may appear anywhere in the scanned text.
     */
    fun isCustomerPortalCamera(content: String): Boolean {
        return content.contains("customerportalcamera")
    }

    fun hasPhotos(): Boolean {
        return takePhotoRepository.hasCurrentImage()
    }

    fun hasCapturedPhoto(): Boolean {
        return takePhotoRepository.isCurrentPhotoSelected()
    }

    fun getCurrentPhoto(): Bitmap? {
        return takePhotoRepository.photoDataStore.getCurrentBitmap()
    }

    fun getCurrentPhotoPath(): String {
        return takePhotoRepository.getCurrentPhotoName()
    }

    fun getCurrentPosition(): Int {
        return takePhotoRepository.getCurrentIndex()
    }

    fun getCurrentPhotoMode() : String {
        return takePhotoRepository.getTakePhotoModel().mode
    }

    /**
     * Reads the configured face-detection attempt limit, not the number of slots in the photo
     * list.
     */
    fun getMaxPhotos(): Int {
        return configurationRepository.getFaceDetectionAttemptMax()
    }

    fun getPhotoItems(): List<PhotoItem> {
        return takePhotoRepository.getPhotoItemsList()
    }

    /**
     * Results are observed on the main scheduler, where statusResource.setValue runs. Repository
     * state is reset before the new model is stored, so a previous index or bitmaps never mix with
     * the new set. Both outcomes set DISMISS before posting.
     */
    fun requestPhotos(survey: String) {
        takePhotoRepository.fetchPhotos(survey)
            .observeOn(threadService.getMainScheduler())
            .map {
                clearRepositoryState()
                takePhotoRepository.setTakePhotoModel(it)
            }
            .doOnSubscribe{ statusResource.setValue(StatusResource.LOADING ) }
            .subscribeBy(
                { throwable ->
                    statusResource.setValue(StatusResource.DISMISS)
                    // Failures share the success stream; observers tell them apart by the resource
                    // status.
                    getPhotoResponseEvent().postValue(Resource.error(errorService.getErrorMessage(throwable), null))
                },
                {
                    statusResource.setValue(StatusResource.DISMISS)
                    getPhotoResponseEvent().postValue(Resource.success(null))
                }
            )
    }

    /**
     * Precondition: the current index must be inside the item list, or the list lookup throws.
     */
    fun getCurrentPhotoBitmap() : Bitmap? {
        return takePhotoRepository.photoDataStore.getItems()[takePhotoRepository.getCurrentIndex()].image
    }

    /**
     * SUCCESS with null data or an empty value is dropped silently. Customer-portal content is
     * forwarded unchanged without regex validation, and ERROR resources are forwarded as they are.
     * Any other status is ignored. Example: "ABC123" passes validation and becomes the survey id
     * for requestPhotos, while "ABC 123" posts an error carrying the bad-id code.
     */
    fun handleQrResult(qrResource: Resource<QrResult>) {
        when (qrResource.status) {
            StatusResource.SUCCESS -> {
                val qrResult = qrResource.data ?: return
                val content = qrResult.value

                if (content.isNullOrEmpty()) {
                    return
                }

                if (isCustomerPortalCamera(content)) {
                    getPhotoResponseEvent().postValue(qrResource)
                    return
                }

                val error = validateQrCode(content)

                if (error != null) {
                    // The error message is left empty; only the code from validateQrCode reaches
                    // the observer.
                    getPhotoResponseEvent().postValue(Resource.errorWithCode("", null, error.code))
                    return
                }

                requestPhotos(content)
            }

            StatusResource.ERROR -> {
                getPhotoResponseEvent().postValue(qrResource)
            }

            else -> Unit
        }
    }

    /**
     * Republishes the path list after the presenter call so the submit state follows the change.
     */
    fun clearPhotos() {
        takePhotoRepository.capturePhoto()
        refreshCanSubmit()
    }

    fun notifyPhotoListUpdated() {
        getUpdatePhotoListEvent().postValue(null)
    }

    /**
     * The camera is enabled first and the stored photo for the position is dropped before
     * hasImageAt decides between Preview and Capture. Every item is deselected before
     * emitCameraEvent marks the chosen one, so at most one item stays selected. The position must
     * be a valid index into the item list.
     */
    fun selectPhoto(position: Int) {
        setCameraEnabled(true)
        takePhotoRepository.deleteStoredPhoto(position)

        if (takePhotoRepository.hasImageAt(position)) {
            setPreviewState(CameraPreviewState.Preview)
        } else {
            setPreviewState(CameraPreviewState.Capture)
        }

        val photoItems = takePhotoRepository.getPhotoItems()
        deselectAllPhotos(photoItems)
        emitCameraEvent(photoItems, position)
    }

    /**
     * Only holds the bitmap as current in the data store; it is written into its slot later by
     * updatePhoto.
     */
    fun confirmPhoto(photo: Bitmap) {
        takePhotoRepository.photoDataStore.setCurrentBitmap(photo)
        setPreviewState(CameraPreviewState.Confirm)
    }

    /**
     * The duplicate check reads .value, which postValue has not updated yet, so two quick calls
     * with the same state can both post. Entering Preview also asks the list to redraw.
     */
    fun setPreviewState(state: CameraPreviewState ) {
        if (getCameraStateEvent().value == state) {
            return
        }

        getCameraStateEvent().postValue(state)

        if (state == CameraPreviewState.Preview) {
            notifyPhotoListUpdated()
        }
    }

    /**
     * Writes into whatever slot is current, so the intended slot must already be selected.
     */
    fun updatePhoto(photo: Bitmap) {
        val index = takePhotoRepository.getCurrentIndex()
        takePhotoRepository.updatePhoto(index, photo)
        refreshCanSubmit()
    }

    /**
     * selectPhoto(0) reads items[0], so the list must still hold at least one item after
     * clearStore.
     */
    fun resetPhotoList() {
        takePhotoRepository.clearStore()
        selectPhoto(0)

        refreshCanSubmit()
        getResetFaceDetectionEvent().postValue(null)
    }

    fun resetPhotoData() {
        takePhotoRepository.resetPhotoData()
    }

    /**
     * Unlike requestPhotos, the error branch passes the throwable to errorService and posts an
     * empty message.
     */
    fun submitPhoto() {
        takePhotoRepository.uploadPhotos()
            .observeOn(threadService.getMainScheduler())
            .doOnSubscribe { statusResource.setValue(StatusResource.LOADING) }
            .subscribeBy(
                { throwable ->
                    statusResource.setValue(StatusResource.DISMISS)
                    errorService.handleError(throwable)
                    submitResponseEvent.postValue(Resource.error("", null))
                },
                {
                    statusResource.setValue(StatusResource.DISMISS)
                    submitResponseEvent.postValue(Resource.success(null))
                }
            )
    }

    /**
     * Emits the retake signal before returning the preview to Capture.
     */
    fun retakePhoto() {
        retakePhotoEvent.postValue(null)
        setPreviewState(CameraPreviewState.Capture)
    }

    /**
     * Scans every slot once, starting with the current one and wrapping past the end. With 4 items
     * and current index 2, next runs 2, 3, 4, 5, which maps to positions 2, 3, 0, 1. The first
     * slot without a bitmap is selected. If all slots are filled, or the list is empty, nothing is
     * selected, the camera is disabled and false is returned.
     */
    fun selectNextEmptyPhoto() : Boolean {
        val items = takePhotoRepository.getPhotoItems()
        val selected = takePhotoRepository.getCurrentIndex()
        val total = takePhotoRepository.getPhotoItems().size
        var done = false
        var index = 0

        // Walk from the current position, wrapping around, to the first item without a bitmap
        while ( (!done) and (index < total)) {
            val next = selected + index
            // Here next never exceeds 2 × total − 1, so next - total is never negative and abs
            // just gives the wrapped index.
            val position = if (next < total) next else abs(next - total)
            val log = "Pos : $next"

            if (items[position].image == null) {
                selectPhoto(position)
                done = true
            }

            index += 1
        }

        setCameraEnabled(done)

        return done
    }

    /**
     * Skips the post when the stored value already matches, avoiding a redundant emission to
     * observers.
     */
    fun setCameraEnabled(enabled: Boolean) {
        if (getEnableCameraEvent().value == enabled) {
            return
        }

        getEnableCameraEvent().postValue(enabled)
    }

    fun clearRepositoryState() {
        takePhotoRepository.resetState()
    }

    /**
     * Publishes the presenter's current photo paths; observers decide from this list whether
     * submission is possible.
     */
    fun refreshCanSubmit() {
        getCanSubmitEvent().postValue(takePhotoRepository.getPhotoPaths())
    }

    /**
     * Returns null for a valid code; otherwise returns a status error built from the bad-id string
     * resource.
     */
    fun validateQrCode(value: String) : Err? {
        val isValid = getRegex().matches(value)

        if (!isValid) {
            return ErrorFactory
                .createStatusError(R.string.error_bad_id)
        }

        return null
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Group "F1" with type "card" gets the IdentidyCard mode plus the current photo mode. Other
     * items are mapped by type alone. An unknown type produces no event and no list refresh, but
     * the item stays marked selected.
     */
    private fun emitCameraEvent(items: List<PhotoItem>, position: Int) {
        val item = items[position]
        item.isSelected = true

        var event: CameraEvent? = null
        val type = item.type
        val group = item.group

        if ( (group == "F1") and (type == "card") ) {
            event = CameraEvent(CameraMode.IdentidyCard, item.path, getCurrentPhotoMode())
        } else {
            when (type) {
                "card" -> { event = CameraEvent(CameraMode.Card, item.path) }
                "face" -> { event = CameraEvent(CameraMode.Face, item.path) }
                "none" -> { event = CameraEvent(CameraMode.None, item.path) }
            }
        }

        event?.let {
            // setValue delivers synchronously and must run on the main thread, unlike the
            // postValue calls elsewhere.
            getSelectPhotoItemEvent().setValue(it)
            notifyPhotoListUpdated()
        }
    }

    /**
     * Clears the flag on every item in the given list.
     */
    private fun deselectAllPhotos(items: List<PhotoItem>) {
        for (item in items) {
            item.isSelected = false
        }
    }
}
