package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrNavigateDeviceSales

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Event<Pair<Boolean, MrtrNavigateDeviceSales>>>` for navigating to submit to device sale
 */
object NavigateSubmitToDeviceSaleProducer : Producer<MutableLiveData<Event<Pair<Boolean, MrtrNavigateDeviceSales>>>> {
    /**
     * A new holder per call. The Boolean is the first element of the pair and
     * MrtrNavigateDeviceSales the second.
     */
    override fun invoke() = MutableLiveData<Event<Pair<Boolean, MrtrNavigateDeviceSales>>>()
}
