package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData as pg

/**
 * Returns a new pg of Resource<String> on every call.
 */
object ShowDialogConfirmInitializer : () -> pg<Resource<String>> {
    override fun invoke() = pg<Resource<String>>()
}
