package th.co.fensalia.android.dtacone.viewmodel.prepaid

import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig

import androidx.lifecycle.MutableLiveData

/**
 * PrepaidConfigLiveDataProvider
 *
 * Creates the live data holding the [PrepaidConfig]
 */
object PrepaidConfigLiveDataProvider: () -> MutableLiveData<PrepaidConfig> {
    /**
     * Each call builds a new instance, so callers never share one holder.
     */
    override operator fun invoke(): MutableLiveData<PrepaidConfig>
            = MutableLiveData()
}
