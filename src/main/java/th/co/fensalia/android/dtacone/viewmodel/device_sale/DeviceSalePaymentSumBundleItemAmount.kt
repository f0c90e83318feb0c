/*
 * Singleton function object that returns a bundle item's price as its Float amount.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.device_sale.BundleItem

internal object DeviceSalePaymentSumBundleItemAmount : (BundleItem) -> Float {
    override fun invoke(bundleItem: BundleItem) = bundleItem.price
}
