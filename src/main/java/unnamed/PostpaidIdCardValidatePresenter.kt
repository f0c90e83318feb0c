/*
 * Builds a postpaid ID-card validation request and sends it through the V3 API call, using the
 * api, thread service, error service, view and disposable container that the parent presenter
 * supplies. The view gets onDismiss before the call and onAction once it ends. Success returns the
 * request and card data to the view, and errors go to the error service.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardRequest

class PostpaidIdCardValidatePresenter(
    api: RetailerApi,
    threadService: ThreadService,
    errorService: ErrorService2
) : PostpaidValidateIdCardPresenter(api, threadService, errorService) {

    override fun validateIdCard(
        idCardNumber: String,
        idDocType: String,
        isBirthDateReq: Boolean,
        isExpireDateReq: Boolean,
        msisdn: String?,
        birthDate: String?,
        expireDate: String?,
        idCardInformationCollection: IdCardInformationCollection?
    ) {
        // Dashes are stripped from the card number, and a null msisdn, birth date or expiry date
        // becomes an empty string in the request.
        val request = PostpaidValidateIdCardRequest(
            StringUtils.stripDashes(idCardNumber),
            idDocType,
            isBirthDateReq,
            isExpireDateReq,
            msisdn ?: "",
            birthDate ?: "",
            expireDate ?: ""
        )

        view.onDismiss()
        // Adding the subscription to the composite lets a clear of the composite cancel an
        // in-flight call.
        compositeDisposable.add(
            api.validatePostpaidIdCardV3(request)
                .observeOn(threadService.mainScheduler())
                .doFinally { view.onAction() }
                .subscribe(
                    { onValidateSuccess(request, idCardInformationCollection) },
                    { onValidateError(it) }
                )
        )
    }

    private fun onValidateSuccess(
        request: PostpaidValidateIdCardRequest,
        collection: IdCardInformationCollection?
    ) {
        view.onIdCardValidated(request, collection)
    }

    private fun onValidateError(throwable: Throwable) {
        errorService.handleError(throwable)
    }
}
