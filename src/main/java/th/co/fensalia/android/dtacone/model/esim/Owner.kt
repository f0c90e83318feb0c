/*
 * Owner data mapped from JSON by key. Every field is nullable and defaults to null.
 */
package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName

/**
 * There is no Parcelable support, so this type cannot be put in a Parcel directly.
 */
data class Owner(

    @field:SerializedName("expiryDate")
    val expiryDate: String? = null,

    @field:SerializedName("pictureID")
    val pictureID: String? = null,

    @field:SerializedName("profileImage")
    val profileImage: String? = null,

    @field:SerializedName("issueDate")
    val issueDate: String? = null,

    @field:SerializedName("isSmartCard")
    val isSmartCard: Boolean? = null,

    @field:SerializedName("gender")
    val gender: String? = null
)
