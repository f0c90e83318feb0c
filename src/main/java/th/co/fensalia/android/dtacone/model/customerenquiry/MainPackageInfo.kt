package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

/** A main package of the subscriber as the enquiry shows it: "[code] title", its name and price. */
data class MainPackageInfo(
    @SerializedName("code") val code: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("price") val price: String = ""
)
