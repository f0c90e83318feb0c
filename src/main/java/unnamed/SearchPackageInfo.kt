package unnamed

import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.SearchPackageType

/** The package groups last searched in a device sale's change-package step, and whether they are main or supplementary. */
data class SearchPackageInfo(
    val packageGroups: List<Any?>?,
    val type: SearchPackageType
)
