/*
 * Turns card details into Omise card tokens for an attached View. requestToken builds one
 * TokenRequest and starts up to three separate fetches. Each fetch asks the api for a public key
 * and then sends the request through the Omise client, so each one yields its own token. The three
 * results are zipped into a TokenGroup, which goes to showTokenGroup; any failure goes to
 * showError. attachView must run before requestToken because view is lateinit. dispose cancels
 * every pending request held in the shared CompositeDisposable.
 */
package unnamed

import android.app.Application
import co.omise.android.Client
import co.omise.android.TokenRequest
import co.omise.android.TokenRequestListener
import co.omise.android.models.Token
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import th.co.fensalia.android.dtacone.model.buy_dol.OmiseRequestToken
import th.co.fensalia.android.dtacone.model.buy_dol.TokenCountRequest
import th.co.fensalia.android.dtacone.model.buy_dol.token.CardToken
import th.co.fensalia.android.dtacone.model.buy_dol.token.TokenGroup
import th.co.fensalia.android.dtacone.model.buy_dol.token.TokenResponse

class BuyDolTokenPresenter (
    private val threadService: ThreadService,
    private val errorService: ErrorHandler,
    private val application: Application,
    private val api: LoginService
): BasePresenter() {
    private val disposables: CompositeDisposable = CompositeDisposable()
    private lateinit var view: View
    /**
     * retry(1) resubscribes once after the first failure, so the fee token gets at most two
     * attempts.
     */
    private val RETRY_COUNT: Long = 1

    override fun dispose() {
        disposables.dispose()
    }


    fun attachView(view: MvpView?) {
        // Throws ClassCastException if the given MvpView does not implement View.
        this.view = view as View
    }

    fun requestToken(tokenOmise: OmiseRequestToken, tokenCountOfRequest: TokenCountRequest) {
        val tokenRequest = buildTokenRequest(tokenOmise)
        val normal = getTokenObservable(tokenRequest)
        val retry = requestTokenWithRetry(tokenCountOfRequest, tokenRequest)
        val error = requestTokenOnError(tokenCountOfRequest, tokenRequest)
        // zip emits only after all three sources emit. An error from normal, or from retry once
        // its extra attempt also fails, ends the whole group in showError.
        val token = Observables.zip(normal, retry, error) { t1, t2, t3 -> TokenGroup(t1, t2, t3) }

        view.showLoading()
        disposables.add(token
            .compose(threadService.observableSchedulers())
            .doOnTerminate{
                view.hideLoading()
            }
            .subscribe({ view.showTokenGroup(it) }, { view.showError(it.message) }))
    }

    private fun requestTokenWithRetry(tokenCountOfRequest: TokenCountRequest, tokenRequest: TokenRequest): Observable<TokenResponse> {
        return if (tokenCountOfRequest.tokenFee) {
            // retry resubscribes the whole chain, so the public key is fetched again before the
            // second attempt.
            getTokenObservable(tokenRequest).retry(RETRY_COUNT)
        } else Observable.just(TokenResponse())
    }

    private fun requestTokenOnError(tokenCountOfRequest: TokenCountRequest, tokenRequest: TokenRequest): Observable<TokenResponse> {
        return if (tokenCountOfRequest.tokenSaveCard) {
            // A failure becomes an empty TokenResponse, so the save-card token can never fail the
            // zipped group.
            getTokenObservable(tokenRequest).onErrorReturn {
                TokenResponse()
            }
        } else Observable.just(TokenResponse())
    }

    private fun getTokenObservable(tokenRequest: TokenRequest): Observable<TokenResponse> {
        return api.getOmisePublicKey()
            .compose(threadService.singleSchedulers())
            .concatMap {
                // Each emitted key is used to send the same tokenRequest through a new Client.
                createTokenObservable(tokenRequest, it.publicKey)
            }
            .map {
                val card = it.card
                TokenResponse(
                    it.id,
                    CardToken(cardToken = card.id, securityCodeCheck = card.securityCodeCheck, bank = card.bank, lastDigits = card.lastDigits, expirationMonth = card.expirationMonth, expirationYear = card.expirationYear, brand = card.brand, name = card.name, cardType = card.financing))
            }
    }

    private fun createTokenObservable(tokenRequest: TokenRequest, publicKey: String): Observable<Token> {
        return Observable.create { emitter ->
            val client = Client(publicKey)
            client.send(tokenRequest, object : TokenRequestListener {
                override fun onTokenRequestSucceed(request: TokenRequest, token: Token) {
                    // Emitting is skipped once the subscriber has disposed, so a late callback
                    // after cancellation is ignored.
                    if (!emitter.isDisposed) {
                        emitter.onNext(token)
                        emitter.onComplete()
                    }
                }

                override fun onTokenRequestFailed(request: TokenRequest?, throwable: Throwable) {
                    if (!emitter.isDisposed) {
                        emitter.onError(throwable)
                    }
                }
            })
        }
    }

    private fun buildTokenRequest(dataTokenOmise: OmiseRequestToken): TokenRequest{
        val request = TokenRequest()

        // Expects "MM/YY". For "08/25" the parts are "08" and "25": the first gives the month, and
        // the last is prefixed with "20" to form the year. Without a "/", first and last are the
        // same string, and a non-numeric part makes toInt throw NumberFormatException.
        val dataCreditDate = dataTokenOmise.cardExpired.split("/")
        val month = dataCreditDate.first().normalize().toInt()
        val year = "20${dataCreditDate.last().normalize()}".toInt()

        request.expirationMonth = month
        request.expirationYear = year
        request.number = dataTokenOmise.creditNumber
        request.name = dataTokenOmise.cardName
        request.securityCode = dataTokenOmise.cardCvv
        return request
    }


    interface View: MvpView, LoadingView {
        fun showTokenGroup(tokenGroup: TokenGroup)
        fun showError(message: String?)
    }

}
