/*
 * Wraps a single untyped value named any; it is not Parcelable.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail

data class PointHistory
(
    val any: Any? = null
)
