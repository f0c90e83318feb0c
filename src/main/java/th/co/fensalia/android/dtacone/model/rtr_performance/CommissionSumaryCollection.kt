package th.co.fensalia.android.dtacone.model.rtr_performance

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * One commission period of the retailer (cms/retailer/commission, and each entry of the history):
 * the header shown on the report card (title, total, period), the commission lines, the detail of
 * tax and payment, and how it was paid (transfer to a bank account or online).
 */
@Parcelize
data class CommissionSumaryCollection(
    @SerializedName("summaryTitle") val summaryTitle: String? = null,
    @SerializedName("totalAmount") val totalAmount: String? = null,
    @SerializedName("periodLabel") val periodLabel: String? = null,
    @SerializedName("periodValue") val periodValue: String? = null,
    @SerializedName("commissionLabel") val commissionLabel: String? = null,
    @SerializedName("commissionValue") val commissionValue: String? = null,
    @SerializedName("subCommissionLabel") val subCommissionLabel: String? = null,
    @SerializedName("subCommissionValue") val subCommissionValue: String? = null,
    @SerializedName("extraLabel") val extraLabel: String? = null,
    @SerializedName("extraValue") val extraValue: String? = null,
    @SerializedName("totalTax") val totalTax: String? = null,
    @SerializedName("commissionAmount") val commissionAmount: String? = null,
    @SerializedName("withholdingAmount") val withholdingAmount: String? = null,
    @SerializedName("netPayable") val netPayable: String? = null,
    @SerializedName("paidAmount") val paidAmount: String? = null,
    @SerializedName("netAmount") val netAmount: String? = null,
    @SerializedName("referenceNumber") val referenceNumber: String? = null,
    @SerializedName("paidDate") val paidDate: String? = null,
    @SerializedName("paymentType") val paymentType: String? = null,
    @SerializedName("bankName") val bankName: String? = null,
    @SerializedName("accountNumber") val accountNumber: String? = null,
    @SerializedName("onlineBankName") val onlineBankName: String? = null,
    @SerializedName("onlineNumber") val onlineNumber: String? = null,
    @SerializedName("items") val items: List<CommissionPayItem> = emptyList()
) : Parcelable {
    /** The pay-by-commission lines under the name the report card reads. */
    @IgnoredOnParcel
    val payByCommissionList: List<CommissionPayItem>
        get() = items
}

/** One line of what the commission paid for: its label and amount. */
@Parcelize
data class CommissionPayItem(
    @SerializedName("label") val label: String? = null,
    @SerializedName("value") val value: String? = null
) : Parcelable
