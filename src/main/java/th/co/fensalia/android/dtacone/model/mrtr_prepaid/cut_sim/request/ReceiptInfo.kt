/*
 * Holds receipt customer and address details mapped by Gson, with each property bound to the JSON
 * key in its SerializedName, so renaming a Kotlin property leaves the wire format unchanged.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so callers may set any subset; isExistingProfile is a nullable
 * Boolean and so has three states, with null distinct from false.
 */
data class ReceiptInfo(
    @SerializedName("firstName"            ) val firstName            : String?  = null,
    @SerializedName("lastName"             ) val lastName             : String?  = null,
    @SerializedName("idType"               ) val idType               : String?  = null,
    @SerializedName("isExistingProfile"    ) val isExistingProfile    : Boolean? = null,
    @SerializedName("address2"             ) val address2             : String?  = null,
    @SerializedName("address1"             ) val address1             : String?  = null,
    @SerializedName("postcode"             ) val postcode             : String?  = null,
    @SerializedName("amphurName"           ) val amphurName           : String?  = null,
    @SerializedName("branchName"           ) val branchName           : String?  = null,
    @SerializedName("provinceName"         ) val provinceName         : String?  = null,
    @SerializedName("idNumber"             ) val idNumber             : String?  = null
)
