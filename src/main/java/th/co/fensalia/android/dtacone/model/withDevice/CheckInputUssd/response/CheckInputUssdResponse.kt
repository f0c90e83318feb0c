/*
 * Holds the answer of the two USSD calls, which Gson fills from JSON by SerializedName. Every
 * constructor parameter has a default, so Kotlin also emits a no-argument constructor. A key
 * missing from the JSON therefore keeps its default; for example, no "success" leaves isSuccess
 * false. The class passes between screens as a Parcelable written by hand. Discount and
 * CustomerInfo are not Parcelable, so writeToParcel flattens them into the parent parcel, each
 * after a presence flag, and createFromParcel reads the same sequence back.
 */
package th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Answer of getUssdInputFields and getUssdDiscount: whether the campaign applies, the USSD field to
 * ask for (title, inputFieldId), and once the discount is known, its prices and the customer.
 */
data class CheckInputUssdResponse(
        @SerializedName("success") val isSuccess: Boolean = false,
        @SerializedName("transactionId") val txId: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("inputFieldId") val inputFieldId: String? = null,
        @SerializedName("discount") val discount: Discount? = null,
        @SerializedName("customerInfo") val customerInfo: CustomerInfo? = null,
        @SerializedName("extraAdvancePayment") val extraAdvancePayment: String? = null,
        @SerializedName("totalPayment") val totalPayment: String? = null,
        @SerializedName("amount") val amount: String? = null
) : Parcelable {

    /**
     * Its nine strings travel in the parent parcel in declaration order. Adding or reordering a
     * field means changing both the write array and the reads in createFromParcel.
     */
    data class Discount(
            @SerializedName("description") val description: String? = null,
            @SerializedName("campaignPrice") val campaignPrice: String? = null,
            @SerializedName("discountPrice") val discountPrice: String? = null,
            @SerializedName("upFrontPayment") val upFrontPayment: String? = null,
            @SerializedName("month") val month: String? = null,
            @SerializedName("installmentValue") val installmentValue: String? = null,
            @SerializedName("originalInstallment") val originalInstallment: String? = null,
            @SerializedName("discountedInstallment") val discountedInstallment: String? = null,
            @SerializedName("totalPrice") val totalPrice: String? = null)

    /**
     * Its six strings travel the same way, right after its own presence flag.
     */
    data class CustomerInfo(
            @SerializedName("fullName") val fullName: String? = null,
            @SerializedName("idCardNumber") val idCardNumber: String? = null,
            @SerializedName("mobileNumber") val mobileNumber: String? = null,
            @SerializedName("address") val address: String? = null,
            @SerializedName("zipCode") val zipCode: String? = null,
            @SerializedName("remark") val remark: String? = null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        /**
         * The boolean goes as an int, and the reader treats only 1 as true.
         */
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(txId)
        parcel.writeString(title)
        parcel.writeString(inputFieldId)
        /**
         * A 0 or 1 presence flag. With a null discount the parcel holds only 0, and
         * createFromParcel sees 0 and skips the nine reads, so its next readInt is the customer
         * flag.
         */
        parcel.writeInt(if (discount == null) 0 else 1)
        /**
         * Inside run the names resolve to Discount's properties, listed in constructor order so
         * the positional reads line up.
         */
        discount?.run {
            for (s in arrayOf(description, campaignPrice, discountPrice, upFrontPayment, month,
                    installmentValue, originalInstallment, discountedInstallment, totalPrice)) parcel.writeString(s)
        }
        /**
         * The same flag scheme for customerInfo, written only after the discount block.
         */
        parcel.writeInt(if (customerInfo == null) 0 else 1)
        customerInfo?.run {
            for (s in arrayOf(fullName, idCardNumber, mobileNumber, address, zipCode, remark)) parcel.writeString(s)
        }
        /**
         * These three trailing strings are read positionally as extraAdvancePayment, totalPayment
         * and amount, so their order here must not change.
         */
        parcel.writeString(extraAdvancePayment)
        parcel.writeString(totalPayment)
        parcel.writeString(amount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CheckInputUssdResponse> {
        override fun createFromParcel(parcel: Parcel): CheckInputUssdResponse {
            // Any value other than 1 reads as false.
            val success = parcel.readInt() == 1
            val txId = parcel.readString()
            val title = parcel.readString()
            val inputFieldId = parcel.readString()
            // Kotlin evaluates arguments left to right, so the nine reads fill Discount's fields
            // in declaration order.
            val discount = if (parcel.readInt() == 0) null else Discount(parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            val customer = if (parcel.readInt() == 0) null else CustomerInfo(parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString())
            // The last three reads run after both nested blocks, matching the tail of
            // writeToParcel.
            return CheckInputUssdResponse(success, txId, title, inputFieldId, discount, customer,
                    parcel.readString(), parcel.readString(), parcel.readString())
        }

        /**
         * Returns a typed array of nulls of the given size for the platform to fill.
         */
        override fun newArray(size: Int): Array<CheckInputUssdResponse?> = arrayOfNulls(size)
    }
}
