package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData as pg

/**
 * Each call returns a fresh instance, so no two callers share one.
 */
object MrtrPostpaidRegistrationViewModel_checkBlacklistSharingWithOtherOperator2 : () -> pg<Resource<Void>> {
    override operator fun invoke(): pg<Resource<Void>> {
            return pg<Resource<Void>>()
    }
}
