package th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * Constructor order puts address2 before address1, so positional calls fill them in that order.
 * Every field is nullable and defaults to null, so any subset may be given.
 */
data class ReceiptInfo(
    @nb5("firstName"            ) val firstName            : String?  = null,
    @nb5("lastName"             ) val lastName             : String?  = null,
    @nb5("idType"               ) val idType               : String?  = null,
    @nb5("isExistingProfile"    ) val isExistingProfile    : Boolean? = null,
    @nb5("address2"             ) val address2             : String?  = null,
    @nb5("address1"             ) val address1             : String?  = null,
    @nb5("postcode"             ) val postcode             : String?  = null,
    @nb5("amphurName"           ) val amphurName           : String?  = null,
    @nb5("branchName"           ) val branchName           : String?  = null,
    @nb5("provinceName"         ) val provinceName         : String?  = null,
    @nb5("idNumber"             ) val idNumber             : String?  = null
)
