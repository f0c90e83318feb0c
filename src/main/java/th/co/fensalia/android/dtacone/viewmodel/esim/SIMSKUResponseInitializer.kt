package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.esim.SIMSKUResponse
import androidx.lifecycle.MutableLiveData as pg

/**
 * Builds a new pg on every invoke, so callers get separate instances.
 */
object SIMSKUResponseInitializer : () -> pg<Resource<SIMSKUResponse>> {
    override fun invoke() = pg<Resource<SIMSKUResponse>>()
}
