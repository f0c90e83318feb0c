/*
 * Factory that returns a new, empty MutableLiveData of MultiSubscriber resources per call.
 * CheckSimStockErrorHandler posts to a LiveData of this type on the view model.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.MultiSubscriber

object ShowDialogConfirmCheckSimProducer : () -> MutableLiveData<Resource<MultiSubscriber> > {
    override fun invoke(): MutableLiveData<Resource<MultiSubscriber> > {
        return MutableLiveData()
    }

}
