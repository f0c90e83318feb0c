/*
 * Invoking the object creates a separate MutableLiveData for a ProductPaymentSummary, with no
 * Resource wrapper around it.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import unnamed.MutableLiveData
import unnamed.ProductPaymentSummary

object DisplayProductPriceSummaryLiveData : () -> MutableLiveData<ProductPaymentSummary> {
    override fun invoke(): MutableLiveData<ProductPaymentSummary> = MutableLiveData()
}
