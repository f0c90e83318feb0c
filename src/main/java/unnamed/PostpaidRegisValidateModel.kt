package unnamed

import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidRegisValidateCollection
import rx.Observable

/**
 * The legacy postpaid card check: sends the subscriber, ID number, birth date and document type to
 * postpaid-registration/card/validate off the main thread; the answer (no body) arrives on the
 * main thread, or the server's error.
 */
class PostpaidRegisValidateModel(private val api: RetailerApi, private val threadService: ThreadService) {

    fun validate(collection: PostpaidRegisValidateCollection): Observable<Void> =
        api.validatePostpaidRegistration(collection).compose(threadService.async<Void>())
}
