package unnamed

import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request

/**
 * The step after the postpaid consent (PostpaidConsentFragment): a customer who signed the
 * blacklist consent goes on to the IMEI step of the device sale, with the same config and
 * validated card (and, on the V2 path, the card read and the tracking data).
 */
object PostpaidConsentParams {

    fun createV2(postpaidConfig: PostpaidConfigResponse,
                 validateCardRequest: PostpaidValidateIdCardV2Request,
                 idCardInformation: IdCardInformationCollection?,
                 mixpanelData: PostpaidMixpanelData?,
                 isValidateCardV2: Boolean): ImeiInputFragment2 =
        ImeiInputFragment2.newInstanceWithValidateV2(postpaidConfig, validateCardRequest, idCardInformation,
            mixpanelData, isValidateCardV2)

    fun create(postpaidConfig: PostpaidConfigResponse,
               validateCardRequest: PostpaidValidateIdCardV2Request): ImeiInputFragment2 =
        ImeiInputFragment2.newInstance(postpaidConfig, validateCardRequest)
}
