/*
 * Customer details nested under recieptInfo in the existing-profile response: name, identity type
 * and number, and address parts. Every field is a nullable string that Gson reads from its
 * annotated key.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_profile.response

import com.google.gson.annotations.SerializedName

data class RecieptInfo(
    @field:SerializedName("firstName")
    val firstName: String? = null,

    @field:SerializedName("lastName")
    val lastName: String? = null,

    @field:SerializedName("idType")
    val idType: String? = null,

    @field:SerializedName("idNumber")
    val idNumber: String? = null,

    @field:SerializedName("address2")
    val address2: String? = null,

    @field:SerializedName("address1")
    val address1: String? = null,

    @field:SerializedName("postcode")
    val postcode: String? = null,

    @field:SerializedName("amphurName")
    val amphurName: String? = null,

    @field:SerializedName("provinceName")
    val provinceName: String? = null
)
