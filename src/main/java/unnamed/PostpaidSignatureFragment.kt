package unnamed

import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidVerifySimCardResponse

/**
 * The new-flow summary's consent step for a nice number: the telco consent is the one already
 * chosen (its code is the consent id), so the customer goes straight to the non-telco consent
 * screen that submits the registration (ConsentNonTelcoFragment4), with the same data the regular
 * number's telco tabs hand it. The consent answer itself was loaded into the activity's view model.
 */
object PostpaidSignatureFragment {

    fun newInstance(postpaidConfig: PostpaidConfigResponse,
                    postpaidIdNumberData: PostpaidValidateIdCardV2Request,
                    mixpanelData: PostpaidMixpanelData,
                    faceResponse: FaceCompareResponse?,
                    idCards: IdCardInformationCollection?,
                    simCardData: PostpaidVerifySimCardResponse,
                    packageSet: PackageSet,
                    addressMailingData: AddressMailingData,
                    telcoCode: Long,
                    legalAddressPostCode: String,
                    consentResponse: ConsentNonTelcoResponse): ConsentNonTelcoFragment4 =
        ConsentNonTelcoFragment4.newInstance(postpaidConfig, postpaidIdNumberData, mixpanelData, faceResponse,
            idCards, simCardData, packageSet, addressMailingData, legalAddressPostCode, telcoCode.toString())
}
