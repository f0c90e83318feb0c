package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData as pg

/**
 * Every invoke builds a separate holder; nothing is cached between calls.
 */
object MrtrPostpaidRegistrationViewModel_checkExternalBlacklistFlag2 : () -> pg<Resource<String>> {
    override operator fun invoke(): pg<Resource<String>> {
            return pg<Resource<String>>()
    }
}
