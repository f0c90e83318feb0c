/*
 * Singleton function object that reports whether a bundle item is currently selected.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.device_sale.BundleItem

internal object DeviceSalePaymentSumBundleItemPredicate : (BundleItem) -> Boolean {
    override fun invoke(bundleItem: BundleItem) = bundleItem.isSelected
}
