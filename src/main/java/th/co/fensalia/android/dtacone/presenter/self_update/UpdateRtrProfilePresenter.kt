/*
 * Sends the retailer owner's profile as a multipart request, made of a Gson JSON body plus a part
 * built from bitmapName. It shows success only when the returned status equals
 * ResultConstants.SUCCESS. attachView must run before updateProfile, because view is lateinit. The
 * view's stop and start3 bracket the request. Every failure, whether a thrown error or a
 * non-success status, goes to serverErrorService.
 */
package th.co.fensalia.android.dtacone.presenter.self_update

import com.google.gson.Gson

import th.co.fensalia.android.dtacone.model.self_update.RtrContactPerson
import th.co.fensalia.android.dtacone.model.status.StatusResponse

import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.Lifecycle2
import unnamed.MultiPartService
import unnamed.MvpView
import unnamed.PhoneNumberFormatter
import unnamed.ResultConstants
import unnamed.RetailerApi
import unnamed.BasePresenter
import unnamed.ThreadService

class UpdateRtrProfilePresenter(
        private val api: RetailerApi,
        private val serverErrorService: ErrorService2,
        private val multiPartService: MultiPartService,
        private val threadService: ThreadService
) : BasePresenter() {
    private lateinit var view: UpdateRtrProfilePresenter.View

    interface View : MvpView, Lifecycle2 {
        fun showProfileUpdated()
    }

    private val subscription by lazy {
        CompositeDisposable2()
    }

    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    fun updateProfile(name: String, lastName: String, phoneNumber: String, idCard: String, bitmapName: String) {
        // The phone number is formatted before it goes into the profile, so the server receives
        // the formatted form rather than the raw input.
        val formattedPhone = PhoneNumberFormatter.format(phoneNumber)

        val profile = RtrContactPerson(false, name, lastName, false, formattedPhone, false, idCard, false)

        // The part is registered under the field name idCard.
        val part = multiPartService.createPart(bitmapName, "idCard")
        val requestBody = multiPartService.createRequestBody(Gson().toJson(profile))

        view.stop()
        subscription.add(api.updateRetailerOwnerProfile(requestBody, part)
                .compose(threadService.schedulerTransformer())
                .doOnTerminate {
                    hideLoading()
                }
                .subscribe(
                        { onUpdateProfileResponse(it) },
                        { onUpdateProfileError(it) }
                ))
    }

    private fun hideLoading() {
        view.start3()
    }

    private fun onUpdateProfileResponse(response: StatusResponse) {
        if (response.status == ResultConstants.SUCCESS) {
            view.showProfileUpdated()
        } else {
            // A non-success status carries no exception, so a bare Throwable with no message or
            // cause is passed instead.
            serverErrorService.handleError(Throwable())
        }
    }

    private fun onUpdateProfileError(throwable: Throwable) {
        serverErrorService.handleError(throwable)
    }
}
