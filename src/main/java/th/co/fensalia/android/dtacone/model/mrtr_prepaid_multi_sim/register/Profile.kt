/*
 * Describes a person's details as a nested Gson object with name, identity, date and address
 * fields, all optional and read-only once built.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.register

import com.google.gson.annotations.SerializedName

/**
 * Dates such as birthDate, issueDate, expireDate and lastChangeDateTime are plain strings that are
 * neither parsed nor validated. Because every property is val, changing one means calling copy(),
 * for example profile.copy(title = t).
 */
data class Profile (
    @SerializedName("companyCode") val companyCode: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("filename") val filename: String? = null,
    @SerializedName("lastChangeDateTime") val lastChangeDateTime: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("identityType") val identityType: String? = null,
    @SerializedName("identityNumber") val identityNumber: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("birthDate") val birthDate: String? = null,
    @SerializedName("legalAddress") val legalAddress: LegalAddress? = null,
    @SerializedName("firstNameEng") val firstNameEng: String? = null,
    @SerializedName("lastNameEng") val lastNameEng: String? = null,
    @SerializedName("issueDate") val issueDate: String? = null,
    @SerializedName("expireDate") val expireDate: String? = null
)
