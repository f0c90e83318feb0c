package th.co.fensalia.android.dtacone.model.postpaid

import com.google.gson.annotations.SerializedName as nb5

/**
 * When built without arguments, page is an empty string rather than null.
 */
data class PostpaidValidateIdCardV2Response(
    @nb5("page")
    val page: String? = ""
) {
    companion object
}
