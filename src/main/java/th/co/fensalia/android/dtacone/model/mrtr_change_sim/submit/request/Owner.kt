/*
 * Holds the owner's identity, name, address and image fields as a Gson-mapped request body. Each
 * SerializedName key fixes the JSON name, so renaming a Kotlin property does not change the wire
 * format.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so callers can set only the fields they have,
 * by name. isSmartCard is a nullable Boolean, so absent, true and false stay three distinct
 * states.
 */
data class Owner(
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("idType") val idType: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("address2") val address2: String? = null,
    @SerializedName("address1") val address1: String? = null,
    @SerializedName("profileImage") val profileImage: String? = null,
    @SerializedName("idNumber") val idNumber: String? = null,
    @SerializedName("firstNameEnglish") val firstNameEnglish: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("isSmartCard") val isSmartCard: Boolean? = null,
    @SerializedName("birthDate") val birthDate: String? = null,
    @SerializedName("expiryDate") val expiryDate: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("titleEnglish") val titleEnglish: String? = null,
    @SerializedName("pictureID") val pictureID: String? = null,
    @SerializedName("issueDate") val issueDate: String? = null,
    @SerializedName("lastNameEnglish") val lastNameEnglish: String? = null
)
