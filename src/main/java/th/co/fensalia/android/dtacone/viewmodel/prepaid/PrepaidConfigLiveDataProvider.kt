package th.co.fensalia.android.dtacone.viewmodel.prepaid

import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig

import androidx.lifecycle.MutableLiveData as pg

/**
 * PrepaidConfigLiveDataProvider
 *
 * Creates the live data holding the [PrepaidConfig]
 */
object PrepaidConfigLiveDataProvider: () -> pg<PrepaidConfig> {
    /**
     * Each call builds a new instance, so callers never share one holder.
     */
    override operator fun invoke(): pg<PrepaidConfig>
            = pg()
}
