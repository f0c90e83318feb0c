package th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field is nullable and defaults to null, so an Attorney can be built with any subset of
 * values, or with no arguments at all. Dates, images and the ID number are plain strings, and no
 * format is checked here.
 */
data class Attorney(
    @field:nb5("lastName")
    val lastName: String? = null,
    @field:nb5("idType")
    val idType: String? = null,
    @field:nb5("gender")
    val gender: String? = null,
    @field:nb5("address2")
    val address2: String? = null,
    @field:nb5("address1")
    val address1: String? = null,
    @field:nb5("profileImage")
    val profileImage: String? = null,
    @field:nb5("idNumber")
    val idNumber: String? = null,
    @field:nb5("firstNameEnglish")
    val firstNameEnglish: String? = null,
    @field:nb5("title")
    val title: String? = null,
    @field:nb5("isSmartCard")
    val isSmartCard: Boolean? = null,
    @field:nb5("birthDate")
    val birthDate: String? = null,
    @field:nb5("expiryDate")
    val expiryDate: String? = null,
    @field:nb5("firstName")
    val firstName: String? = null,
    @field:nb5("titleEnglish")
    val titleEnglish: String? = null,
    @field:nb5("pictureID")
    val pictureID: String? = null,
    @field:nb5("issueDate")
    val issueDate: String? = null,
    @field:nb5("lastNameEnglish")
    val lastNameEnglish: String? = null
)
