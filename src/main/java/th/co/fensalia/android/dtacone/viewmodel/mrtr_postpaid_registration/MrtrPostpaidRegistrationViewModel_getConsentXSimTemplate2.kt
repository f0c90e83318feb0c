package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData as pg

/**
 * Each invoke creates its own holder; no state carries between calls.
 */
object MrtrPostpaidRegistrationViewModel_getConsentXSimTemplate2 : () -> pg<Resource<String>> {
    override operator fun invoke(): pg<Resource<String>> {
            return pg<Resource<String>>()
    }
}
