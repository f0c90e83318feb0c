/*
 * Holds an attorney's identity-document details (names in two forms, ID type and number, dates,
 * address lines and image references) as a Gson-mapped value object. The change-SIM submit request
 * nests it under the "attorney" key.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request

import com.google.gson.annotations.SerializedName

data class Attorney(
    @field:SerializedName("lastName")
    val lastName: String? = null,
    @field:SerializedName("idType")
    val idType: String? = null,
    @field:SerializedName("gender")
    val gender: String? = null,
    @field:SerializedName("address2")
    val address2: String? = null,
    @field:SerializedName("address1")
    val address1: String? = null,
    @field:SerializedName("profileImage")
    val profileImage: String? = null,
    @field:SerializedName("idNumber")
    val idNumber: String? = null,
    @field:SerializedName("firstNameEnglish")
    val firstNameEnglish: String? = null,
    @field:SerializedName("title")
    val title: String? = null,
    @field:SerializedName("isSmartCard")
    val isSmartCard: Boolean? = null,
    @field:SerializedName("birthDate")
    val birthDate: String? = null,
    @field:SerializedName("expiryDate")
    val expiryDate: String? = null,
    @field:SerializedName("firstName")
    val firstName: String? = null,
    @field:SerializedName("titleEnglish")
    val titleEnglish: String? = null,
    @field:SerializedName("pictureID")
    val pictureID: String? = null,
    @field:SerializedName("issueDate")
    val issueDate: String? = null,
    @field:SerializedName("lastNameEnglish")
    val lastNameEnglish: String? = null
)
