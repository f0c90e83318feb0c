package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData as pg

/**
 * Builds a separate pg per call; the object itself is stateless.
 */
object ShowValidateErrorMessageInitializer : () -> pg<Resource<String>> {
    override fun invoke() = pg<Resource<String>>()
}
