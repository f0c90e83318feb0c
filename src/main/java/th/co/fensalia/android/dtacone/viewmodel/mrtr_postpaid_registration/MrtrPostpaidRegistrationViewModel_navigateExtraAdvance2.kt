/*
 * Each invoke yields a fresh MutableLiveData of Resource<Void>, which signals by status alone
 * because Void holds no data.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_navigateExtraAdvance2 : () -> MutableLiveData<Resource<Void>> {
    override operator fun invoke(): MutableLiveData<Resource<Void>> {
            return MutableLiveData<Resource<Void>>()
    }
}
