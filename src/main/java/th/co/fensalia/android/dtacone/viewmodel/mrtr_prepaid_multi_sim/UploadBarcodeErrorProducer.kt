/*
 * Factory that returns a new, empty MutableLiveData of ErrorCollection resources per call. Each
 * instance is distinct, so observers of different instances never see each other's values.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection

object UploadBarcodeErrorProducer : () -> MutableLiveData<Resource<ErrorCollection> > {
    override fun invoke(): MutableLiveData<Resource<ErrorCollection> > {
        return MutableLiveData()
    }

}
