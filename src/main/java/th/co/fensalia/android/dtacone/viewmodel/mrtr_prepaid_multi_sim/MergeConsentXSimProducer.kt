/*
 * Factory that returns a new, empty MutableLiveData of Void resources on each call, so no two
 * callers share one.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource

object MergeConsentXSimProducer : () -> MutableLiveData<Resource<Void> > {
    override fun invoke(): MutableLiveData<Resource<Void> > {
        return MutableLiveData()
    }

}
