package th.co.fensalia.android.dtacone.model.buy_dol

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Retailer API model (payload), with the fields its callers set or read. */
class ResponseSaveBuyDolDirectAccount {
    /** The bank's page where the shop links its account (BuyDolScbActivity opens it). */
    @SerializedName("openerUrl")
    var openerUrl: String? = null

    @SerializedName("postParams")
    var postParams: PostParams? = null

    /** The form fields the bank's page is opened with; backURL is where the bank returns. */
    @Parcelize
    class PostParams(@SerializedName("backURL") val backURL: String? = null) : Parcelable
}
