package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName as nb5

/**
 * Not Parcelable, unlike the package types. Every field is nullable and defaults to null.
 */
data class Owner(

    @field:nb5("expiryDate")
    val expiryDate: String? = null,

    @field:nb5("pictureID")
    val pictureID: String? = null,

    @field:nb5("profileImage")
    val profileImage: String? = null,

    @field:nb5("issueDate")
    val issueDate: String? = null,

    @field:nb5("isSmartCard")
    val isSmartCard: Boolean? = null,

    @field:nb5("gender")
    val gender: String? = null
)
