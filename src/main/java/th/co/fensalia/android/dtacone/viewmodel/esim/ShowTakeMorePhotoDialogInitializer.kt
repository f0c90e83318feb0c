package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData as pg

/**
 * Payload is Int, unlike the String dialog initializers; new pg per call.
 */
object ShowTakeMorePhotoDialogInitializer :
    () -> pg<Resource<Int>> {
    override fun invoke() = pg<Resource<Int>>()
}
