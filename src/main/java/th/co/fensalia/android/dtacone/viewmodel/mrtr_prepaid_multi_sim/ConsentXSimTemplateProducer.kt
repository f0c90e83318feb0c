/*
 * Factory that returns a new, empty MutableLiveData for string resources on each call, holding no
 * state.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource

object ConsentXSimTemplateProducer : () -> MutableLiveData<Resource<String> >{
    override fun invoke(): MutableLiveData<Resource<String> > {
        return MutableLiveData()
    }
}
