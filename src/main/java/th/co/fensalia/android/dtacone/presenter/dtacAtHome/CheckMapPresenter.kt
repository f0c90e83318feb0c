/*
 * Runs three lookups, by id, by free-text word and by a map coordinate, and fetches place
 * suggestions for typed text. Each lookup calls the view's stop() first and start() when its
 * stream ends, then routes the reply or error to the matching show method. Errors become an
 * ErrorCollection: a ServerErrorException supplies code and desc, any other error supplies only a
 * desc from errorService.getMessage, and every shouldHandle declines HTTP 401. Autocomplete runs
 * in its own bag, so each new word replaces the previous request without touching a running
 * search.
 */
package th.co.fensalia.android.dtacone.presenter.dtacAtHome

import com.google.android.gms.maps.model.LatLng

import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

import retrofit2.HttpException

import th.co.fensalia.android.dtacone.model.dtacAtHome.ValidateLocationRequest
import th.co.fensalia.android.dtacone.model.dtacAtHome.check.CheckDtacAtHomeResponse
import th.co.fensalia.android.dtacone.model.dtacAtHome.placeSuggest.PlaceSuggestionItem
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException

import io.reactivex.Observable
import unnamed.BasePresenter
import unnamed.ErrorService
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.SubscriptionBag
import unnamed.ThreadService

class CheckMapPresenter(
        private val api: RetailerApi,
        private val threadService: ThreadService,
        val errorService: ErrorService) : BasePresenter() {

    /**
     * stop() and start() bracket searchById, searchByWord and validateLocation; autoComplete calls
     * neither.
     */
    interface View : MvpView {

        fun stop()
        fun start()
        fun showCheckResult(response: CheckDtacAtHomeResponse)
        fun showCheckError(errorCollection: ErrorCollection)
        fun showLocationResult(response: CheckDtacAtHomeResponse)
        fun showLocationError(errorCollection: ErrorCollection)
        fun showSuggestions(suggestions: List<PlaceSuggestionItem>)
        fun showNoResults()
        fun showSuggestionError(errorCollection: ErrorCollection)
    }

    private val subscription: SubscriptionBag by lazy { SubscriptionBag() }
    /**
     * Kept apart from subscription so autoComplete can clear only its own pending request.
     */
    private val subscriptionForAutoComplete: SubscriptionBag by lazy { SubscriptionBag() }
    /**
     * Set by attachView, which must run before any lookup; the cast throws ClassCastException for
     * a view that is not this View.
     */
    private lateinit var view: CheckMapPresenter.View

    fun attachView(view: MvpView?) {
        this.view = view as CheckMapPresenter.View
    }

    /**
     * Clears both bags, which covers suggestion requests as well as searches and location checks.
     */
    override fun stop() {
        subscription.clear()
        subscriptionForAutoComplete.clear()
    }

    private fun hideLoadingAfterIdSearch() {
        view.start()
    }

    private fun onIdSearchSuccess(response: CheckDtacAtHomeResponse) {
        view.showCheckResult(response)
    }

    /**
     * The word-search handler below uses the same mapping and also reports through showCheckError.
     * Example: a ServerErrorException fills both code and desc, while a network failure leaves
     * code at the ErrorCollection default and sets only desc.
     */
    private fun onIdSearchError(it: Throwable) {
        errorService.handleError(it, object : ErrorService.ErrorCallback {
            override fun onError(error: Throwable?) {
                val errors = ErrorCollection()

                if (error is ServerErrorException) {
                    errors.code = error.error().code
                    errors.desc = error.error().desc
                }
                else
                    errors.desc = errorService.getMessage(error!!)

                view.showCheckError(errors)
            }

            override fun shouldHandle(code: Int): Boolean {
                when (code) {
                    HttpsURLConnection.HTTP_UNAUTHORIZED -> {
                        return false
                    }
                }
                return true
            }
        })
    }

    /**
     * An empty id returns without calling stop() or the API.
     */
    fun searchById(id: String) {
        if (!id.isNullOrEmpty()) {
            view.stop()
            subscription.add(
                    api.searchDtacAtHomeLocation(id)
                            .compose(threadService.applySchedulers())
                            .doOnTerminate(this::hideLoadingAfterIdSearch)
                            .subscribe(this::onIdSearchSuccess, this::onIdSearchError)
            )
        }
    }

    private fun hideLoadingAfterWordSearch() {
        view.start()
    }

    /**
     * Word and id searches share showCheckResult, so the view gets the same callback from both.
     */
    private fun onWordSearchSuccess(response: CheckDtacAtHomeResponse) {
        view.showCheckResult(response)
    }

    private fun onWordSearchError(it: Throwable) {
        errorService.handleError(it, object : ErrorService.ErrorCallback {
            override fun onError(error: Throwable?) {
                val errors = ErrorCollection()

                if (error is ServerErrorException) {
                    errors.code = error.error().code
                    errors.desc = error.error().desc
                }
                else
                    errors.desc = errorService.getMessage(error!!)

                view.showCheckError(errors)
            }

            override fun shouldHandle(code: Int): Boolean {
                when (code) {
                    HttpsURLConnection.HTTP_UNAUTHORIZED -> {
                        return false
                    }
                }
                return true
            }
        })
    }

    fun searchByWord(word: String) {
        if (!word.isNullOrEmpty()) {
            view.stop()
            subscription.add(
                    api.searchDtacAtHomeWord(word)
                            .compose(threadService.applySchedulers())
                            .doOnTerminate(this::hideLoadingAfterWordSearch)
                            .subscribe(this::onWordSearchSuccess, this::onWordSearchError)
            )
        }
    }

    private fun hideLoadingAfterLocation() {
        view.start()
    }

    private fun onLocationSuccess(response: CheckDtacAtHomeResponse) {
        view.showLocationResult(response)
    }

    /**
     * Same mapping as the search errors, but the result is reported through showLocationError.
     */
    private fun onLocationError(it: Throwable) {
        errorService.handleError(it, object : ErrorService.ErrorCallback {
            override fun onError(error: Throwable?) {
                val errors = ErrorCollection()

                if (error is ServerErrorException) {
                    errors.code = error.error().code
                    errors.desc = error.error().desc
                }
                else
                    errors.desc = errorService.getMessage(error!!)

                view.showLocationError(errors)
            }


            override fun shouldHandle(code: Int): Boolean {
                when (code) {
                    HttpsURLConnection.HTTP_UNAUTHORIZED -> {
                        return false
                    }
                }
                return true
            }
        })
    }

    /**
     * Unlike the searches, this has no empty check; every call sends the latitude and longitude as
     * given.
     */
    fun validateLocation(latLng: LatLng) {
        view.stop()
        subscription.add(
                api.validateDtacAtHomeLocation(ValidateLocationRequest(latLng.latitude, latLng.longitude))
                        .compose(threadService.applySchedulers())
                        .doOnTerminate(this::hideLoadingAfterLocation)
                        .subscribe(this::onLocationSuccess, this::onLocationError)
        )
    }

    /**
     * Clearing first drops any previous suggestion request, so only the latest word can reach
     * onSuggestions. Words of three characters or fewer pass the empty check but are filtered out,
     * so nothing reaches the view, not even showNoResults. For example, "abcd" is sent and "abc"
     * is not.
     */
    fun autoComplete(word: String) {
        if (!word.isNullOrEmpty()) {
            subscriptionForAutoComplete.clear()
            subscriptionForAutoComplete.add(
                    Observable.just(word)
                            .debounce(750L, TimeUnit.MILLISECONDS)
                            .filter { it.length > 3 }
                            .flatMap {
                                // Uses the outer word, which equals the single value emitted by
                                // just.
                                api.autocompleteDtacAtHomePlace(word)
                            }
                            .compose(threadService.applySchedulers())
                            .subscribe(this::onSuggestions, this::onSuggestionError)
            )
        }

    }

    /**
     * A null list and an empty list both lead to showNoResults.
     */
    private fun onSuggestions(list: List<PlaceSuggestionItem>?) {
        if (list.isNullOrEmpty()) {
            view.showNoResults()
        } else {
            view.showSuggestions(list)
        }
    }

    /**
     * Unlike the other handlers, an HttpException with code 404 shows no results rather than an
     * error. Every other handled error maps to an ErrorCollection for showSuggestionError, and 401
     * is declined.
     */
    private fun onSuggestionError(throwable: Throwable) {
        errorService.handleError(throwable, object : ErrorService.ErrorCallback {
            override fun onError(error: Throwable?) {
                if (error is HttpException && error.code() == HttpsURLConnection.HTTP_NOT_FOUND) {
                    // treat 404 as no data
                    view.showNoResults()
                } else {
                    val errors = ErrorCollection()

                    if (error is ServerErrorException) {
                        errors.code = error.error().code
                        errors.desc = error.error().desc
                    }
                    else
                        errors.desc = errorService.getMessage(error!!)

                    view.showSuggestionError(errors)
                }
            }

            override fun shouldHandle(code: Int): Boolean {
                when (code) {
                    HttpsURLConnection.HTTP_UNAUTHORIZED -> {
                        return false
                    }
                }
                return true
            }
        })
    }
}
