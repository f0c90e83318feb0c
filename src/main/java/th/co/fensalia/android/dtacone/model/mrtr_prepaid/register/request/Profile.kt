/*
 * Gson model of the customer profile sent in a prepaid registration request, covering names in two
 * languages, identity document, dates and legal address. Every property defaults to null, so
 * Kotlin also gives Gson a no-arg constructor. Null fields are left out of the JSON under Gson's
 * default settings. Dates are plain strings, and this class enforces no format on them.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName repeats its property name, so a property can be renamed without changing the
 * JSON key.
 */
data class Profile(@SerializedName("companyCode")
                   val companyCode: String? = null,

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

                   @SerializedName("expireDate") val expireDate: String? = null)
