/*
 * Factory that returns a new, empty MutableLiveData of ErrorCollection resources per call. It
 * holds no value until something sets or posts one.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection

object ShowErrorMessageValidateBarcodeProducer : () -> MutableLiveData<Resource<ErrorCollection> > {
    override fun invoke(): MutableLiveData<Resource<ErrorCollection> > {
        return MutableLiveData()
    }

}
