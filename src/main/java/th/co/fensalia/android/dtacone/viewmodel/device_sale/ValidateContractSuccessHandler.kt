/*
 * Invokable success callback that ignores the response body and continues with the given discount
 * as processDiscount's branches do: sale channels "01" and "10" fetch extra advance detail, and
 * others add the discount and post success.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import okhttp3.ResponseBody

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.device_sale.Discount

class ValidateContractSuccessHandler(private val model: DeviceSaleCampaignViewModel, private val discount: Discount) {
    operator fun invoke(it: ResponseBody) {
        val saleChannel = model.repository.getSaleChannel()
        val channelRequireValidateAdvance = listOf("01","10")

        if (saleChannel != null && saleChannel in channelRequireValidateAdvance) {
            model.getExtraAdvanceDetail(discount)
        } else {
            model.calculateDiscountItems(discount)
            model._validateDiscount.postValue(Resource.success(""))
        }
    }
}
