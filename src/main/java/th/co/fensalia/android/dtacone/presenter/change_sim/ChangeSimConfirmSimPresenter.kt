/*
 * Sends a change-SIM confirmation as one multipart request made of an optional profile image, a
 * signature part and the verification request serialised to JSON by Gson. attachView must run
 * before confirmSim, because view is lateinit and is cast to View. The view gets stop() before the
 * request starts and start3() once the request has ended by any route. The request joins a lazily
 * created CompositeDisposable2, which dispose() disposes.
 */
package th.co.fensalia.android.dtacone.presenter.change_sim

import com.google.gson.Gson
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRequestVerifySimV2
import unnamed.ApiService
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorHandler
import unnamed.LoadingView
import unnamed.MultiPartService
import unnamed.MvpView
import unnamed.ThreadService

class ChangeSimConfirmSimPresenter(private val api: ApiService,
                              private val threadService: ThreadService,
                              private val errorService: ErrorHandler,
                              private val multiPartService: MultiPartService): BasePresenter() {

    interface View: LoadingView, MvpView {
        fun showSubmitSuccess()
    }

    private lateinit var view: View
    private val subscription by lazy { CompositeDisposable2() }

    override fun dispose() {
        subscription.dispose()
    }

    /**
     * A view that does not implement View fails this cast here, at attach time, and not later.
     */
    fun attachView(view: MvpView) {
        this.view = view as View
    }

    fun confirmSim(imagePath: String?, verifySim: ChangeSimRequestVerifySimV2) {
        // When imagePath is null the profile image part is null and is passed to the API as is, so
        // only the signature and the request body are built.
        val multipartPath = if(imagePath != null) {
            multiPartService.createPart(imagePath, "profileImage")
        } else {
            null
        }
        // The signature part always comes from the fixed name "signature_pure.png" rather than
        // from a parameter.
        val multipartSignature = multiPartService.createPart("signature_pure.png", "customerSignature")
        val strRequest = multiPartService.createRequestBody(Gson().toJson(verifySim))

        // doFinally calls start3() after success, after error or on disposal, so each confirmSim
        // call pairs one stop() with one start3(). Results are observed on the main scheduler, so
        // the view callbacks run there.
        view.stop()
        subscription.add(
            api.submitPre2PostChangeSimWithFaceRecognition(multipartPath, multipartSignature, strRequest)
                .observeOn(threadService.mainScheduler())
                .doFinally { view.start3() }
                .subscribe({ view.showSubmitSuccess() }) { e -> errorService.handle(e) })
    }
}
