package th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field defaults to null, so an Owner can be built from any subset. isSmartCard is the only
 * Boolean, and dates stay strings whose format is never checked here.
 */
data class Owner(
    @nb5("lastName") val lastName: String? = null,
    @nb5("idType") val idType: String? = null,
    @nb5("gender") val gender: String? = null,
    @nb5("address2") val address2: String? = null,
    @nb5("address1") val address1: String? = null,
    @nb5("profileImage") val profileImage: String? = null,
    @nb5("idNumber") val idNumber: String? = null,
    @nb5("firstNameEnglish") val firstNameEnglish: String? = null,
    @nb5("title") val title: String? = null,
    @nb5("isSmartCard") val isSmartCard: Boolean? = null,
    @nb5("birthDate") val birthDate: String? = null,
    @nb5("expiryDate") val expiryDate: String? = null,
    @nb5("firstName") val firstName: String? = null,
    @nb5("titleEnglish") val titleEnglish: String? = null,
    @nb5("pictureID") val pictureID: String? = null,
    @nb5("issueDate") val issueDate: String? = null,
    @nb5("lastNameEnglish") val lastNameEnglish: String? = null
)
