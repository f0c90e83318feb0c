package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import th.co.fensalia.android.dtacone.model.postpaid.nice_number.NiceNumber
import com.google.gson.annotations.SerializedName as nb5

@Parcelize
 data class PostpaidVerifySimCardResponse(

    @nb5("subscriberNumber")
    val  subscriberNumber: String,

    @nb5("simcardNumber")
    val  simCardNumber: String,

    @nb5("companyCode")
    val companyCode: String?,

    @nb5("minPriceValue")
    val minPriceValue: Int?,

    @nb5("niceNumber")
    val niceNumber: NiceNumber?,

    @nb5("simType")
    val simType: String,

    @nb5("alwaysOn")
    val alwaysOn: String? = null

) : Parcelable
