package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.smart_card

import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Response
import androidx.lifecycle.MutableLiveData as pg
import androidx.lifecycle.ViewModel as zg

/**
 * Each stream is created lazily on first use, so the post methods and the public getters always
 * share one instance.
 */
class PostpaidSmartCardViewModel: zg() {
    val viewModelValidateIdCardRequest: pg<PostpaidValidateIdCardV2Request> by lazy { pg<PostpaidValidateIdCardV2Request>() }
    val viewModelIdCardData: pg<IdCardInformationCollection> by lazy { pg<IdCardInformationCollection>() }
    val viewModelVerifyResponse: pg<PostpaidValidateIdCardV2Response> by lazy { pg<PostpaidValidateIdCardV2Response>() }
    /**
     * Unlike the other streams, the warning starts with an empty string rather than no value.
     */
    val viewModelValidateIdCardV2Warning: pg<String> by lazy { pg<String>("") }

    /**
     * The public getters return the same objects as the viewModel* properties.
     */
    val validateIdCardV2Warning: pg<String>
        get() = viewModelValidateIdCardV2Warning

    val verifyResponse: pg<PostpaidValidateIdCardV2Response>
        get() = viewModelVerifyResponse

    val idCardData: pg<IdCardInformationCollection>
        get() = viewModelIdCardData

    val validateIdCardRequest: pg<PostpaidValidateIdCardV2Request>
        get() = viewModelValidateIdCardRequest

    // The same values under the short names the smart card screen reads.
    val validateRequest: pg<PostpaidValidateIdCardV2Request> get() = viewModelValidateIdCardRequest
    val idCardInfo: pg<IdCardInformationCollection> get() = viewModelIdCardData
    val warning: pg<String> get() = viewModelValidateIdCardV2Warning

    fun postIdCardData(idCard: IdCardInformationCollection) {
        viewModelIdCardData.setValue(idCard)
    }

    fun postValidateIdCardRequest(validateIdCardRequest: PostpaidValidateIdCardV2Request) {
        viewModelValidateIdCardRequest.setValue(validateIdCardRequest)
    }

    fun postVerifyResponse(verifyResponse: PostpaidValidateIdCardV2Response) {
        viewModelVerifyResponse.setValue(verifyResponse)
    }
}
