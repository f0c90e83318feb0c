/*
 * Supplies an empty integer MutableLiveData, and each invoke call builds a new holder rather than
 * handing back a shared one.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import unnamed.MutableLiveData
import unnamed.Producer

object InfoAnalyticViewModelBellColorLiveData : Producer<MutableLiveData<Int>> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData<Int>()
    }
}
