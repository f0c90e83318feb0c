/*
 * Creates a new MutableLiveData holding a Resource of Int, with no initial value and a separate
 * instance for each invoke.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_showTakeMorePhotoDialog2 : () -> MutableLiveData<Resource<Int>> {
    override operator fun invoke(): MutableLiveData<Resource<Int>> {
            return MutableLiveData<Resource<Int>>()
    }
}
