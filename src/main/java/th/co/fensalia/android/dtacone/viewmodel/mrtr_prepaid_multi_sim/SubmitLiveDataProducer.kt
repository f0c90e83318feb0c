/*
 * Factory that returns a new, empty MutableLiveData of string resources per call, the type the
 * three submit callbacks write.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource

object SubmitLiveDataProducer : () -> MutableLiveData<Resource<String> > {
    override fun invoke(): MutableLiveData<Resource<String> > {
        return MutableLiveData()
    }

}
