/*
 * Saves the shop address through RetailerApi, then stores a copy of the current session that
 * carries the returned shop name, and tells the view once both succeed. The session update runs
 * inside flatMap, so it happens only after the API emits. An exception thrown there reaches
 * errorService in the same way as an API error. attachView must run before updateAddress, which
 * calls the lateinit view.
 */
package th.co.fensalia.android.dtacone.presenter.self_update

import th.co.fensalia.android.dtacone.model.login.SessionEntity
import th.co.fensalia.android.dtacone.model.self_update.RtrAddressRequest
import th.co.fensalia.android.dtacone.model.self_update.RtrAddressResponse
import unnamed.Lifecycle2
import unnamed.ActionCallback
import io.reactivex.Observable
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.ErrorService2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.RtrRepository
import unnamed.ThreadService
import unnamed.UserFormatType

class UpdateRtrAddressPresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService2,
    private val repository: RtrRepository
) : BasePresenter() {
    private lateinit var view: UpdateRtrAddressPresenter.View

    interface View : MvpView, ActionCallback, Lifecycle2 {
        fun showAddressUpdated()
    }

    private val subscription by lazy {
        CompositeDisposable2()
    }

    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    fun updateAddress(shopAddress: RtrAddressRequest) {
        view.stop()
        subscription.add(
            api.saveShopAddress(shopAddress)
                .flatMap { fetchSessionForAddress(it) }
                .compose(threadService.schedulerTransformer())
                .doOnTerminate { hideLoading() }
                .subscribe({ onAddressUpdateSuccess(it) }, { onAddressUpdateError(it) })
        )
    }

    /**
     * Serves as the flatMap step of updateAddress and only delegates.
     */
    fun fetchSessionForAddress(response: RtrAddressResponse): Observable<SessionEntity> {
        return updateSessionAddress(response)
    }

    private fun hideLoading() {
        view.start3()
    }

    private fun onAddressUpdateSuccess(sessionSaved: SessionEntity) {
        view.showAddressUpdated()
    }

    private fun onAddressUpdateError(throwable: Throwable) {
        errorService.handleError(throwable)
    }

    // Saves a copy of the current session with the new shop name; waits for the save and falls back to the current session.
    internal fun updateSessionAddress(rtrAddressResponse: RtrAddressResponse): Observable<SessionEntity> {
        val current = repository.currentSession()
        // Only the token changes. rtrName comes from the response, and userTypeFormat is set to
        // the telephone-number format whatever it was before. sessionId, reference and roles are
        // carried over.
        val toSave = SessionEntity(
            current.token.copy(
                rtrName = rtrAddressResponse.rtrName,
                userTypeFormat = UserFormatType.TelephoneNumberFormat.userFormatType
            ),
            current.sessionId,
            current.reference,
            current.roles
        )
        val result = repository.saveSession(toSave)
        // toBlocking makes the calling thread wait for saveSession. If saveSession emits nothing,
        // the unchanged current session is returned; if it emits more than one value,
        // singleOrDefault throws.
        return Observable.just(result.toBlocking().singleOrDefault(current))
    }

}
