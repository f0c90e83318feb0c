/*
 * Returns a new, unset MutableLiveData of Resource<ErrorCollection>. Each invoke is independent,
 * so observers only see values set on the instance they hold.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_showErrorMessage2 : () -> MutableLiveData<Resource<ErrorCollection>> {
    override operator fun invoke(): MutableLiveData<Resource<ErrorCollection>> {
            return MutableLiveData<Resource<ErrorCollection>>()
    }
}
