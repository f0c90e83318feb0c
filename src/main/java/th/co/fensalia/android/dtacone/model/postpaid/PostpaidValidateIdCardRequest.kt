/*
 * Forms the body of an ID card validation request, with the id number, document type, device and
 * contract flags, subscriber number, birth date and expiry date.
 */
package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class PostpaidValidateIdCardRequest(

        @SerializedName("idCardNumber")
        val idCardNumber: String,

        @field:SerializedName("idDocumentType")
        val idDocType: String,

        @field:SerializedName("withDevice")
        val isWithDevice: Boolean,

        @field:SerializedName("withContract")
        val withContract: Boolean,

        @field:SerializedName("subscriberNumber")
        val subscriberNumber: String,

        @field:SerializedName("birthDate")
        val birthDate: String,

        @field:SerializedName("expireDate")
        val expireDate: String

): Parcelable
