/*
 * Creates a new, empty MutableLiveData for ID-number verification resources typed Any, per call.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource

object VerifyIdNumberLiveData : Function0<MutableLiveData<Resource<Any>>> {
    override fun invoke() = MutableLiveData<Resource<Any>>()
}
