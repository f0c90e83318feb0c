package th.co.fensalia.android.dtacone.model.profile_image

import com.google.gson.annotations.SerializedName

/** Answer of the profile-image query: where the user's picture can be loaded from, if any. */
data class ProfileImageResponse(
    @field:SerializedName("url") var url: String? = null
)
