package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as nb5

@Parcelize
data class PostpaidValidateIdCardRequest(

        @nb5("idCardNumber")
        val idCardNumber: String,

        @field:nb5("idDocumentType")
        val idDocType: String,

        @field:nb5("withDevice")
        val isWithDevice: Boolean,

        @field:nb5("withContract")
        val withContract: Boolean,

        @field:nb5("subscriberNumber")
        val subscriberNumber: String,

        @field:nb5("birthDate")
        val birthDate: String,

        @field:nb5("expireDate")
        val expireDate: String

): Parcelable
