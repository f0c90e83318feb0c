/*
 * Supplies a new MutableLiveData for a Resource<Void>; the Void payload means only the Resource
 * status matters to observers.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_checkBlacklistSharingWithOtherOperator2 : () -> MutableLiveData<Resource<Void>> {
    override operator fun invoke(): MutableLiveData<Resource<Void>> {
            return MutableLiveData<Resource<Void>>()
    }
}
