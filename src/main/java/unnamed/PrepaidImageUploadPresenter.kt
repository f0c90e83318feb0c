/*
 * Uploads a prepaid profile update built from ID card image file names and reports the outcome to
 * an attached view. The required card's file name and the finished optional images' file names are
 * gathered, joined into one list, wrapped with profile, subscriber and transaction data, then sent
 * through the API on the thread service's schedulers. Success calls showUploadSuccess; failure
 * hides progress and passes the error to the error service. attachView must run before
 * submitProfile, and onCleared disposes any request still running.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.prepaid.RegisterPrepaidCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdateImageResponse
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidFaceRecognition
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidImageFile
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidUpdateProfile
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidVerifyOtpResponseCollection

class PrepaidImageUploadPresenter(
        private val api: DtacOneApi,
        private val errorService: ErrorService2,
        private val threadService: ThreadService2
) : BasePresenter() {

    /**
     * Set only by attachView; submitProfile before it throws UninitializedPropertyAccessException.
     */
    private lateinit var view: UploadView
    private val disposables = CompositeDisposable()

    interface UploadView : MvpView, LoadingView {
        fun showUploadSuccess()
        fun hideProgress()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun attachView(view: MvpView) {
        // The cast throws ClassCastException if the view does not implement UploadView.
        this.view = view as UploadView
    }

    /**
     * With a required image named a.jpg and optional tasks giving b.jpg and a null result, the
     * request carries the list [a.jpg, b.jpg].
     */
    fun submitProfile(
            profile: RegisterPrepaidCollection.ProfileCollection,
            subscriber: RegisterPrepaidCollection.SubscriberCollection,
            man: UpdatePrepaidImageFile? = null,
            optionalImage: Collection<ImageTask<UpdateImageResponse>>,
            isSmartCardData: String,
            transaction: UpdatePrepaidVerifyOtpResponseCollection,
            updatePrepaidFaceRecognition: UpdatePrepaidFaceRecognition?
    ) {
        view.stop()
        disposables.add(
                buildCardsObservable(man, optionalImage)
                        .map {
                            buildUpdateProfile(profile,
                                    subscriber,
                                    it,
                                    isSmartCardData,
                                    transaction,
                                    updatePrepaidFaceRecognition)
                        }
                        .flatMap {
                            // The built profile replaces the file list, and the API call's
                            // emissions become the stream's result.
                            api.updatePrepaidProfile(it)
                        }
                        .compose(threadService.scheduler())
                        .doFinally {
                            // Runs after success, error or disposal, so loading is hidden on every
                            // path.
                            view.hideLoading()
                        }
                        .subscribe(
                                {
                                    view.showUploadSuccess()
                                },
                                {
                                    // Progress is hidden only on failure; success leaves it to
                                    // showUploadSuccess.
                                    view.hideProgress()
                                    errorService.handleError(it, object : ErrorService2.ErrorCallback {
                                        override fun onError(e: Throwable) {
                                            errorService.showDefaultError(e)
                                        }

                                        // Returns false only for 401, so the callback declines
                                        // that status and shows the default error for all others.
                                        override fun shouldHandle(status: Int): Boolean {
                                            return status != 401
                                        }
                                    })
                                }
                        )
        )
    }

    private fun buildUpdateProfile(
            profileCollection: RegisterPrepaidCollection.ProfileCollection,
            subscriberCollection: RegisterPrepaidCollection.SubscriberCollection,
            cards: List<String>,
            isSmartCardData: String,
            transaction: UpdatePrepaidVerifyOtpResponseCollection,
            updatePrepaidFaceRecognition: UpdatePrepaidFaceRecognition?
    ): UpdatePrepaidUpdateProfile {
        // The fixed text values are sent as they are, with the transaction and reference ids taken
        // from the OTP response.
        return UpdatePrepaidUpdateProfile(
                "dtaconeomr",
                isSmartCardData,
                subscriberCollection,
                "12",
                profileCollection,
                cards,
                transaction.transactionId,
                transaction.referenceId,
                updatePrepaidFaceRecognition
        )
    }

    private fun buildCardsObservable(
            man: UpdatePrepaidImageFile? = null,
            subMan: Collection<ImageTask<UpdateImageResponse>>?
    ): Observable<List<String>> {
        // Each source emits one list, so zip emits exactly one merged list.
        return Observable.zip(requireIdCardObservable(man), optionalImagesObservable(subMan))
        { requireIdCard, optionalCard -> mergeCards(requireIdCard, optionalCard) }
    }

    /**
     * Required card names come first, then optional ones, in task order.
     */
    private fun mergeCards(requireIdCard: List<String>, optionalCard: List<String>): List<String> {
        val cards = mutableListOf<String>()
        cards.addAll(requireIdCard)
        cards.addAll(optionalCard)
        return cards
    }

    private fun requireIdCardObservable(man: UpdatePrepaidImageFile? = null): Observable<List<String>> {
        // Gives an empty list when man is null, otherwise one entry that is empty when the
        // response or file name is missing.
        return Observable.just(mutableListOf<String>().apply {
            man?.let(fun(up: UpdatePrepaidImageFile) {
                add(up.imageResponse?.filename.orEmpty())
            })
        })
    }

    private fun optionalImagesObservable(
            subMan: Collection<ImageTask<UpdateImageResponse>>?
    ): Observable<List<String>> {
        return when {
            // Tasks whose result is null are dropped, and so are results whose file name fails
            // StringValidator.
            subMan.isNullOrEmpty() -> Observable.just(emptyList())
            // The uploads the screen started (ImageTask) are read as they finished.
            else -> Observable.just(subMan!!.mapNotNull { task -> task.result() }
                        .filter { image -> StringValidator.isValid(image.filename) }
                        .map { image -> image.filename })
        }
    }
}
