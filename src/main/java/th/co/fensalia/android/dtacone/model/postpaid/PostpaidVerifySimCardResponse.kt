/*
 * Holds the Gson-mapped result of a SIM card check, made Parcelable by @Parcelize, which generates
 * the writer and creator for all seven fields. The nested niceNumber is written through
 * NiceNumber's own Parcelable code, and alwaysOn defaults to null.
 */
package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import th.co.fensalia.android.dtacone.model.postpaid.nice_number.NiceNumber
import com.google.gson.annotations.SerializedName

@Parcelize
 data class PostpaidVerifySimCardResponse(

    @SerializedName("subscriberNumber")
    val  subscriberNumber: String,

    @SerializedName("simcardNumber")
    val  simCardNumber: String,

    @SerializedName("companyCode")
    val companyCode: String?,

    @SerializedName("minPriceValue")
    val minPriceValue: Int?,

    @SerializedName("niceNumber")
    val niceNumber: NiceNumber?,

    @SerializedName("simType")
    val simType: String,

    @SerializedName("alwaysOn")
    val alwaysOn: String? = null

) : Parcelable
