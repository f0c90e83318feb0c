/*
 * Gives a SaleOrderActivity host two calls, each showing one fragment built by the caller.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.saleOrder.SaleOrderActivity

interface SaleOrderView : ActivityComponent<SaleOrderActivity> {
    fun showPaymentItem(fragment: PaymentItem2)

    fun showOrderItem(fragment: SaleOrderVerifyOtpFragment)

}
