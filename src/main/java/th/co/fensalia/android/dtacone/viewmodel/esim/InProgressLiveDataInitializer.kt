package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData as pg

/**
 * Fresh pg of Resource<String> per call; nothing is stored here.
 */
object InProgressLiveDataInitializer : () -> pg<Resource<String>> {
    override fun invoke() = pg<Resource<String>>()
}
