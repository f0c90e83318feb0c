package th.co.fensalia.android.dtacone.model.inactive_user

import com.google.gson.annotations.SerializedName

/**
 * One sale of an owner, or (only transactionTime set) the day heading the detail list puts before
 * that day's sales.
 */
data class InactiveOwnerTransectionCollection(
    @SerializedName("transactionTime") val transactionTime: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("subscriberNumber") val subscriberNumber: String? = null,
    @SerializedName("amount") val amount: String? = null
) {
    val isHeader: Boolean get() = description == null
}
