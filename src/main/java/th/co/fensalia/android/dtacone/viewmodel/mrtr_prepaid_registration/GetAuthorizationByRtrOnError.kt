/*
 * On a failed authorization lookup, sets both face verification and barcode validity to false in
 * the repository.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration

class GetAuthorizationByRtrOnError(private val model: MrtrPrepaidRegistrationViewModel) : Function1<Throwable, Unit>{
    override fun invoke(it: Throwable) {
        model.repository.setFaceVerified(false)
        model.repository.setBarcodeValid(false)
    }

}
