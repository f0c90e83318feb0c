/*
 * Keeps the smart card validation state in four lazily created MutableLiveData holders: the
 * validate request, the card data, the verify response and a warning text. Several property names
 * lead to each holder, and their getters return the same instance. An observer on any of those
 * names therefore sees every value sent through the post methods. Those methods use setValue,
 * which LiveData requires to run on the main thread and which delivers to active observers at
 * once.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.smart_card

import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Response
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PostpaidSmartCardViewModel: ViewModel() {
    val viewModelValidateIdCardRequest: MutableLiveData<PostpaidValidateIdCardV2Request> by lazy { MutableLiveData<PostpaidValidateIdCardV2Request>() }
    val viewModelIdCardData: MutableLiveData<IdCardInformationCollection> by lazy { MutableLiveData<IdCardInformationCollection>() }
    val viewModelVerifyResponse: MutableLiveData<PostpaidValidateIdCardV2Response> by lazy { MutableLiveData<PostpaidValidateIdCardV2Response>() }
    /**
     * Unlike the other three, the warning holder is created with an initial value, so an observer
     * attached to it gets a value straight away instead of waiting for a post.
     */
    val viewModelValidateIdCardV2Warning: MutableLiveData<String> by lazy { MutableLiveData<String>("") }

    val validateIdCardV2Warning: MutableLiveData<String>
        get() = viewModelValidateIdCardV2Warning

    val verifyResponse: MutableLiveData<PostpaidValidateIdCardV2Response>
        get() = viewModelVerifyResponse

    val idCardData: MutableLiveData<IdCardInformationCollection>
        get() = viewModelIdCardData

    val validateIdCardRequest: MutableLiveData<PostpaidValidateIdCardV2Request>
        get() = viewModelValidateIdCardRequest

    // The same values under the short names the smart card screen reads.
    val validateRequest: MutableLiveData<PostpaidValidateIdCardV2Request> get() = viewModelValidateIdCardRequest
    val idCardInfo: MutableLiveData<IdCardInformationCollection> get() = viewModelIdCardData
    val warning: MutableLiveData<String> get() = viewModelValidateIdCardV2Warning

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
