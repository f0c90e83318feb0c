package th.co.fensalia.android.dtacone.model.rtr_performance

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as nb5

/**
 * One commission period of the retailer (cms/retailer/commission, and each entry of the history):
 * the header shown on the report card (title, total, period), the commission lines, the detail of
 * tax and payment, and how it was paid (transfer to a bank account or online).
 */
@Parcelize
data class CommissionSumaryCollection(
    @nb5("summaryTitle") val summaryTitle: String? = null,
    @nb5("totalAmount") val totalAmount: String? = null,
    @nb5("periodLabel") val periodLabel: String? = null,
    @nb5("periodValue") val periodValue: String? = null,
    @nb5("commissionLabel") val commissionLabel: String? = null,
    @nb5("commissionValue") val commissionValue: String? = null,
    @nb5("subCommissionLabel") val subCommissionLabel: String? = null,
    @nb5("subCommissionValue") val subCommissionValue: String? = null,
    @nb5("extraLabel") val extraLabel: String? = null,
    @nb5("extraValue") val extraValue: String? = null,
    @nb5("totalTax") val totalTax: String? = null,
    @nb5("commissionAmount") val commissionAmount: String? = null,
    @nb5("withholdingAmount") val withholdingAmount: String? = null,
    @nb5("netPayable") val netPayable: String? = null,
    @nb5("paidAmount") val paidAmount: String? = null,
    @nb5("netAmount") val netAmount: String? = null,
    @nb5("referenceNumber") val referenceNumber: String? = null,
    @nb5("paidDate") val paidDate: String? = null,
    @nb5("paymentType") val paymentType: String? = null,
    @nb5("bankName") val bankName: String? = null,
    @nb5("accountNumber") val accountNumber: String? = null,
    @nb5("onlineBankName") val onlineBankName: String? = null,
    @nb5("onlineNumber") val onlineNumber: String? = null,
    @nb5("items") val items: List<CommissionPayItem> = emptyList()
) : Parcelable {
    /** The pay-by-commission lines under the name the report card reads. */
    @IgnoredOnParcel
    val payByCommissionList: List<CommissionPayItem>
        get() = items
}

/** One line of what the commission paid for: its label and amount. */
@Parcelize
data class CommissionPayItem(
    @nb5("label") val label: String? = null,
    @nb5("value") val value: String? = null
) : Parcelable
