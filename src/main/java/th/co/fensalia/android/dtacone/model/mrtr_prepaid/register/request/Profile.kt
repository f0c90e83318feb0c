package th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field defaults to null, so any subset can be set by name and Kotlin also generates a
 * no-argument constructor. The dates are kept as plain strings, and their format is not checked
 * here.
 */
data class Profile(@nb5("companyCode")
                   val companyCode: String? = null,

                   @nb5("firstName") val firstName: String? = null,

                   @nb5("lastName") val lastName: String? = null,

                   @nb5("filename") val filename: String? = null,

                   @nb5("lastChangeDateTime") val lastChangeDateTime: String? = null,

                   @nb5("gender") val gender: String? = null,

                   @nb5("identityType") val identityType: String? = null,

                   @nb5("identityNumber") val identityNumber: String? = null,

                   @nb5("title") val title: String? = null,

                   @nb5("birthDate") val birthDate: String? = null,

                   @nb5("legalAddress") val legalAddress: LegalAddress? = null,

                   @nb5("firstNameEng") val firstNameEng: String? = null,

                   @nb5("lastNameEng") val lastNameEng: String? = null,

                   @nb5("issueDate") val issueDate: String? = null,

                   @nb5("expireDate") val expireDate: String? = null)
