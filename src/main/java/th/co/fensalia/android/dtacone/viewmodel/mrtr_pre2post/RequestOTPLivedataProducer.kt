package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<Any>>` for the OTP request result
 */
object RequestOTPLivedataProducer : Producer<MutableLiveData<Resource<Any>>> {
    /**
     * A new instance per call. The Any payload carries no compile-time type check.
     */
    override fun invoke() = MutableLiveData<Resource<Any>>()
}
