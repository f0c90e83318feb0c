/*
 * Copies the face-verified and barcode-valid flags from a successful authorization response into
 * the repository.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration

import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse

class GetAuthorizationByRtrOnSuccess(private val model: MrtrPrepaidRegistrationViewModel) :Function1<GetAuthorizationByRtrResponse, Unit>{
    override fun invoke(response: GetAuthorizationByRtrResponse) {
        model.repository.setFaceVerified(response.faceVerified)
        // A null barcodeValid is stored as false.
        model.repository.setBarcodeValid(response.barcodeValid ?: false)
    }

}
