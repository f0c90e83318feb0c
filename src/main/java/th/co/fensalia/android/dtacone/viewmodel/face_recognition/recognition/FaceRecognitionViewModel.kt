/*
 * Holds the view model for the face-recognition screens, which compresses an ID-card photo and a
 * customer photo and sends them to one of several comparison endpoints. mrtrFaceRecognition sends
 * both images Base64-encoded in a FaceRecRequest and publishes the result as a Resource. The four
 * compareFaces variants build multipart parts on a background scheduler, zip them into a
 * ComparePart and post the FaceCompareResponse. A view must be attached before any compare call.
 * Every request calls view.stop() first and view.start3() when it ends, and all subscriptions
 * share one container that is disposed in onCleared.
 */
package th.co.fensalia.android.dtacone.viewmodel.face_recognition.recognition

import android.util.Base64
import androidx.lifecycle.LiveData
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.MultipartBody
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecRequest
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import unnamed.ApiService
import unnamed.BaseView
import unnamed.CompositeDisposable2
import unnamed.CompressImage
import unnamed.ConfigurationRepository
import unnamed.DisposableUtil
import unnamed.ErrorHandler
import java.io.File
import unnamed.LoadingView
import unnamed.MultiPartService
import io.reactivex.Observable
import unnamed.ThreadService
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FaceRecognitionViewModel(
        private val api: ApiService,
        private val threadService: ThreadService,
        private val errorService: ErrorHandler,
        private val compressImage: CompressImage,
        private val configurationRepository: ConfigurationRepository,
        private val multiPartService: MultiPartService
) : ViewModel() {

    /**
     * Set only by attachView; any compare method called before that throws because the lateinit
     * property is uninitialized.
     */
    lateinit var view: SystemContracts

    /**
     * The cast throws ClassCastException if the given BaseView does not also implement
     * SystemContracts.
     */
    fun attachView(view: BaseView) {
        this.view = view as SystemContracts
    }

    // create instance of mutableLiveData
    private val viewModelFaceRecognition by lazy {
        MutableLiveData<FaceCompareResponse>()
    }

    // get mutableLiveData
    val faceCompareLiveData: MutableLiveData<FaceCompareResponse>
        get() = viewModelFaceRecognition

    /**
     * A getter, so the configuration is read again on every access rather than cached.
     */
    val compareThreshold: Int
        get() = configurationRepository.getPrepaidToPostpaidFaceDetectionMax()
    /**
     * Collects every request subscription so onCleared can dispose of all of them at once.
     */
    private val subscription by lazy { CompositeDisposable2() }


    /**
     * Like compareThreshold, this is re-read from configuration on each access.
     */
    val maxImageSize: Int
        get() = configurationRepository.getFaceRecognitionAttemptMax()

    private val _faceRecognitionLiveData by lazy { MutableLiveData<Resource<FaceRecResponse>>() }
    /**
     * Exposes the mutable source as read-only LiveData, so only this class can post results.
     */
    val faceRecognitionResult: LiveData<Resource<FaceRecResponse>> = _faceRecognitionLiveData

    /**
     * Compresses the file with the argument 75, reads the resulting file fully into memory and
     * Base64-encodes it with NO_WRAP so the string has no line breaks.
     */
    fun encodeCustomerPhoto(imageName: String) = compressImage
            .compress(imageName, 75)
            .let(File::readBytes)
            .let { Base64.encodeToString(it, Base64.NO_WRAP) }

    /**
     * Same pipeline as encodeCustomerPhoto but passes 80 to the compressor.
     */
    fun encodeIdCard(imageName: String) = compressImage
            .compress(imageName, 80)
            .let(File::readBytes)
            .let { Base64.encodeToString(it, Base64.NO_WRAP) }

    /**
     * The part is named "customerPhoto" and built with 75, matching the Base64 path; the work runs
     * on the background scheduler.
     */
    fun buildCustomerPhotoPart(imageName: String): Observable<MultipartBody.Part> = multiPartService
            .getRequestMultipart(imageName, "customerPhoto", 75)
            .compose(threadService.applyBackground())

    fun buildIdCardPart(imageName: String): Observable<MultipartBody.Part> = multiPartService
            .getRequestMultipart(imageName, "idCard", 80)
            .compose(threadService.applyBackground())

    /**
     * customerNumber and simNumber are accepted but not used in the request.
     */
    fun mrtrFaceRecognition(@Suppress("UNUSED_PARAMETER")customerNumber: String = "", idCardImageName: String, customerImageName: String, simNumber: String? = "") {
        val idCard = encodeIdCard(idCardImageName)
        // The customer photo is encoded only if its file exists; otherwise customerPhoto stays
        // null and the method returns below.
        val createCustomerPhoto = compressImage.exists(customerImageName)

        var customerPhoto: String? = null
        if (createCustomerPhoto) {
            customerPhoto = encodeCustomerPhoto(customerImageName)
        }

        // Both null checks return before view.stop(), so a missing image sends nothing and leaves
        // the view untouched.
        if (idCard == null) {
            return
        }

        if (customerPhoto == null) {
            return
        }

        view.stop()
        val request = FaceRecRequest(idCard, customerPhoto)
        // doOnEvent fires on both success and error of the Single, so start3 follows stop either
        // way; doOnSubscribe posts a loading Resource before the request goes out.
        DisposableUtil.addTo(api.compareCustomerPhoto(request)
                .compose(threadService.applySingleSchedulers())
                .doOnEvent { _, _ -> view.start3() }
                .doOnSubscribe { _faceRecognitionLiveData.setValue(Resource.loading(null)) }
                .subscribeBy(onError = {
                    errorService.handleError(it)
                }, onSuccess = {
                    _faceRecognitionLiveData.setValue(Resource.success(it))
                }), subscription)
    }

    /**
     * zip waits for both parts, and if either part fails the error goes straight to errorService
     * and the API is never called.
     */
    fun compareFaces(customerNumber: String?, idCardImageName: String, customerImageName: String) {

        val idCard = buildIdCardPart(idCardImageName)

        val customerPhoto = buildCustomerPhotoPart(customerImageName)

        view.stop()
        subscription.add(Observable.zip(idCard, customerPhoto) { idCardPart, customerPart ->
                    ComparePart(idCardPart, customerPart)
                }
                .flatMap {
                    // customerNumber may be null and is passed on unchanged.
                    api.compareChangeSimCustomerPhoto(customerNumber, it.idCardMultiPart, it.customerMultiPart)
                }
                .compose(threadService.applySchedulers())
                .doOnTerminate {
                    view.start3()
                }
                .subscribe({
                    faceCompareLiveData.setValue(it)
                }, {
                    errorService.handleError(it)
                }))
    }

    /**
     * customerNumber is sent twice, as a plain argument and as a request-body part, and simId
     * becomes its own part.
     */
    fun compareFacesWithSim(customerNumber: String = "", idCardImageName: String, customerImageName: String, simId: String? = "") {
        val idCard = buildIdCardPart(idCardImageName)
        val customerPhoto = buildCustomerPhotoPart(customerImageName)
        val simCardNumberMultipart = multiPartService.createRequestBody(simId)
        val subscriberMultipart = multiPartService.createRequestBody(customerNumber)
        view.stop()
        // ::ComparePart is used directly as the zip function, pairing the first ID-card part with
        // the first customer part.
        subscription.add(Observable.zip(idCard, customerPhoto, ::ComparePart)
                .flatMap {
                    api.comparePostpaidCustomerPhotoV2(customerNumber,
                            it.idCardMultiPart,
                            it.customerMultiPart,
                            subscriberMultipart,
                            simCardNumberMultipart)
                }
                .compose(threadService.applySchedulers())
                .doOnTerminate {
                    view.start3()
                }
                .subscribe({
                    faceCompareLiveData.setValue(it)
                }, {
                    errorService.handleError(it)
                }))
    }

    /**
     * Same flow as compareFacesWithSim but without a SIM part, and it goes to the
     * prepaid-to-postpaid endpoint.
     */
    fun compareFacesWithCustomer(customerNumber: String, idCardImageName: String, customerImageName: String) {

        val idCard = buildIdCardPart(idCardImageName)

        val customerPhoto = buildCustomerPhotoPart(customerImageName)

        val subscriberMultipart = multiPartService.createRequestBody(customerNumber)
        view.stop()
        subscription.add(Observable.zip(idCard, customerPhoto, ::ComparePart)
                .flatMap {
                    api.comparePre2PostCustomerPhoto(customerNumber, it.idCardMultiPart, it.customerMultiPart, subscriberMultipart)
                }
                .compose(threadService.applySchedulers())
                .doOnTerminate {
                    view.start3()
                }
                .subscribe({
                    faceCompareLiveData.setValue(it)
                }, {
                    errorService.handleError(it)
                }))
    }

    /**
     * The parameters match compareFacesWithSim; only the endpoint differs.
     */
    fun compareFacesWithSimAndCustomer(customerNumber: String = "", idCardImageName: String, customerImageName: String, simId: String? = "") {
        val idCard = buildIdCardPart(idCardImageName)
        val customerPhoto = buildCustomerPhotoPart(customerImageName)
        val simCardNumberMultipart = multiPartService.createRequestBody(simId)
        val subscriberMultipart = multiPartService.createRequestBody(customerNumber)
        view.stop()
        subscription.add(Observable.zip(idCard, customerPhoto, ::ComparePart)
                .flatMap {
                    api.comparePrepaidReRegistCustomerPhoto(customerNumber,
                            it.idCardMultiPart,
                            it.customerMultiPart,
                            subscriberMultipart,
                            simCardNumberMultipart)
                }
                .compose(threadService.applySchedulers())
                .doOnTerminate {
                    view.start3()
                }
                .subscribe({
                    faceCompareLiveData.setValue(it)
                }, {
                    errorService.handleError(it)
                }))
    }

    /**
     * Disposing the shared container cancels any request still in flight, so no result reaches the
     * LiveData after the view model is cleared.
     */
    override fun onCleared() {
        subscription.dispose()
    }

    /**
     * Combines the base view with the loading view, which supplies the stop and start3 calls used
     * around each request.
     */
    interface SystemContracts : BaseView, LoadingView

    /** The name the face-recognition screens implement SystemContracts under. */
    interface ViewContract : SystemContracts

    companion object {
    }

    /**
     * Carries the two zipped multipart parts into flatMap so the endpoint call receives both
     * together.
     */
    class ComparePart(val idCardMultiPart: MultipartBody.Part, val customerMultiPart: MultipartBody.Part)
}
