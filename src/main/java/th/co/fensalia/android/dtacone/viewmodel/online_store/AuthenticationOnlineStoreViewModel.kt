/*
 * Fetches online-store authentication for the current retailer and user. The request is built from
 * the retailer code and user login held in the repository. The response is posted to LiveData, and
 * failures go to the error service. attachView must run before requestAuthentication because the
 * view is a lateinit field that both the pre-request dismiss and the terminate callback use.
 * onCleared posts null and clears the subscriptions.
 */
package th.co.fensalia.android.dtacone.viewmodel.online_store

import th.co.fensalia.android.dtacone.model.online_store.AuthenOnlineStoreRequest
import th.co.fensalia.android.dtacone.model.online_store.AuthenOnlineStoreResponse
import unnamed.ActionCallback
import unnamed.BaseView
import androidx.lifecycle.ViewModel
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import androidx.lifecycle.MutableLiveData
import unnamed.RetailerApi
import unnamed.RtrRepository
import unnamed.ThreadService

class AuthenticationOnlineStoreViewModel (
    private val api: RetailerApi,
    private val thread: ThreadService,
    private val serverError: ErrorService2,
    private val repository: RtrRepository
) : ViewModel() {

    private lateinit var view: AuthenticationView
    private val disposable by lazy { CompositeDisposable2() }
    private val authenticationResponse by lazy { MutableLiveData<AuthenOnlineStoreResponse>() }

    interface AuthenticationView : BaseView, ActionCallback

    override fun onCleared() {
        authenticationResponse.postValue(null)
        disposable.clear()
    }

    fun attachView(view: BaseView) {
        // The cast throws ClassCastException unless the given BaseView also implements
        // AuthenticationView.
        this.view = view as AuthenticationView
    }

    fun requestAuthentication() {

        // Create request of Authentication activation online store.
        val rtrCode     = repository.getRetailer().getRtrCode()
        val userLogin   = repository.getUser().getUserLogin()
        val request     = AuthenOnlineStoreRequest(rtrCode, userLogin)

        // onDismiss runs before the call is subscribed; doOnTerminate later calls onAction on both
        // success and error.
        view.onDismiss()
        disposable.add(api.authenOnlineStore(request)
            .compose(thread.applySchedulers())
            .doOnTerminate { dismissLoading() }
            .subscribe ({ response ->
                postAuthenticationResponse(response) }, { e ->
                reportError(e) }))
    }

    /**
     * Returns the MutableLiveData itself, so callers can also post to it.
     */
    val authenticationResult get()  = authenticationResponse
    private fun dismissLoading()    = view.onAction()
    private fun reportError(e: Throwable)                       = serverError.handleError(e)
    private fun postAuthenticationResponse(response: AuthenOnlineStoreResponse?)   = authenticationResponse.postValue(response)
}
