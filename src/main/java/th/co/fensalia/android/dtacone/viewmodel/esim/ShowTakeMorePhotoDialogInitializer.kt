/*
 * Each call makes a new, empty MutableLiveData of Resource-wrapped Int values, so no instance is
 * shared.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData

object ShowTakeMorePhotoDialogInitializer :
    () -> MutableLiveData<Resource<Int>> {
    override fun invoke() = MutableLiveData<Resource<Int>>()
}
