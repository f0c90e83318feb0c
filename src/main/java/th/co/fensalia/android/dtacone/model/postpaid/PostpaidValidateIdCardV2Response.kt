/*
 * Gson fills page from the "page" key; if the key is absent, page stays empty.
 */
package th.co.fensalia.android.dtacone.model.postpaid

import com.google.gson.annotations.SerializedName

data class PostpaidValidateIdCardV2Response(
    @SerializedName("page")
    val page: String? = ""
) {
    companion object
}
