/*
 * Supplies a new, empty MutableLiveData for family SIM postpaid number results on each call; the
 * singleton object itself holds no state.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim.FamilySimPostpaidNumberResponse
import androidx.lifecycle.MutableLiveData
import unnamed.Producer

object FamilySimPostpaidNumberResponseFactory: Producer<MutableLiveData<Resource<FamilySimPostpaidNumberResponse>>> {
    override fun invoke(): MutableLiveData<Resource<FamilySimPostpaidNumberResponse>> {
        return MutableLiveData()
    }

}
