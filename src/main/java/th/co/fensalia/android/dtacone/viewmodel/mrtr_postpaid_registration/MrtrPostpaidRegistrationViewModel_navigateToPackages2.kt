package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import androidx.lifecycle.MutableLiveData as pg

/**
 * Builds a separate holder for the SIM barcode validation response on each call; no instance is
 * reused.
 */
object MrtrPostpaidRegistrationViewModel_navigateToPackages2 : () -> pg<Resource<MrtrPostpaidValidateSimBarcodeResponse>> {
    override operator fun invoke(): pg<Resource<MrtrPostpaidValidateSimBarcodeResponse>> {
            return pg<Resource<MrtrPostpaidValidateSimBarcodeResponse>>()
    }
}
