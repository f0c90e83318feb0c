package th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Answer of getUssdInputFields and getUssdDiscount: whether the campaign applies, the USSD field to
 * ask for (title, inputFieldId), and once the discount is known, its prices and the customer.
 */
data class CheckInputUssdResponse(
        @JsonName("success") val isSuccess: Boolean = false,
        @JsonName("transactionId") val txId: String? = null,
        @JsonName("title") val title: String? = null,
        @JsonName("inputFieldId") val inputFieldId: String? = null,
        @JsonName("discount") val discount: Discount? = null,
        @JsonName("customerInfo") val customerInfo: CustomerInfo? = null,
        @JsonName("extraAdvancePayment") val extraAdvancePayment: String? = null,
        @JsonName("totalPayment") val totalPayment: String? = null,
        @JsonName("amount") val amount: String? = null
) : Parcelable {

    data class Discount(
            @JsonName("description") val description: String? = null,
            @JsonName("campaignPrice") val campaignPrice: String? = null,
            @JsonName("discountPrice") val discountPrice: String? = null,
            @JsonName("upFrontPayment") val upFrontPayment: String? = null,
            @JsonName("month") val month: String? = null,
            @JsonName("installmentValue") val installmentValue: String? = null,
            @JsonName("originalInstallment") val originalInstallment: String? = null,
            @JsonName("discountedInstallment") val discountedInstallment: String? = null,
            @JsonName("totalPrice") val totalPrice: String? = null)

    data class CustomerInfo(
            @JsonName("fullName") val fullName: String? = null,
            @JsonName("idCardNumber") val idCardNumber: String? = null,
            @JsonName("mobileNumber") val mobileNumber: String? = null,
            @JsonName("address") val address: String? = null,
            @JsonName("zipCode") val zipCode: String? = null,
            @JsonName("remark") val remark: String? = null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(txId)
        parcel.writeString(title)
        parcel.writeString(inputFieldId)
        parcel.writeInt(if (discount == null) 0 else 1)
        discount?.run {
            for (s in arrayOf(description, campaignPrice, discountPrice, upFrontPayment, month,
                    installmentValue, originalInstallment, discountedInstallment, totalPrice)) parcel.writeString(s)
        }
        parcel.writeInt(if (customerInfo == null) 0 else 1)
        customerInfo?.run {
            for (s in arrayOf(fullName, idCardNumber, mobileNumber, address, zipCode, remark)) parcel.writeString(s)
        }
        parcel.writeString(extraAdvancePayment)
        parcel.writeString(totalPayment)
        parcel.writeString(amount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CheckInputUssdResponse> {
        override fun createFromParcel(parcel: Parcel): CheckInputUssdResponse {
            val success = parcel.readInt() == 1
            val txId = parcel.readString()
            val title = parcel.readString()
            val inputFieldId = parcel.readString()
            val discount = if (parcel.readInt() == 0) null else Discount(parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            val customer = if (parcel.readInt() == 0) null else CustomerInfo(parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString())
            return CheckInputUssdResponse(success, txId, title, inputFieldId, discount, customer,
                    parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CheckInputUssdResponse?> = arrayOfNulls(size)
    }
}
