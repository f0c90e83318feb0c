package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData as pg

/**
 * Each invoke creates a fresh pg; no state lives in this object.
 */
object ShowDialogWarningSimConfirmInitializer :
    () -> pg<Resource<String>> {
    override fun invoke() = pg<Resource<String>>()
}
