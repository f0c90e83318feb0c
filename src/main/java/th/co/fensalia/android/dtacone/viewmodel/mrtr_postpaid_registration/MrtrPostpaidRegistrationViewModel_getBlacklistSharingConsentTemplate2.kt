package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData as pg

/**
 * A new instance per call; repeated invokes never return the same object.
 */
object MrtrPostpaidRegistrationViewModel_getBlacklistSharingConsentTemplate2 : () -> pg<Resource<String>> {
    override operator fun invoke(): pg<Resource<String>> {
            return pg<Resource<String>>()
    }
}
