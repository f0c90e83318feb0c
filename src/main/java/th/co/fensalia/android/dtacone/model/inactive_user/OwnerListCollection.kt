package th.co.fensalia.android.dtacone.model.inactive_user

import com.google.gson.annotations.SerializedName

/** The shop's owners (GET owner list) and how many there are. */
data class OwnerListCollection(
    @SerializedName("ownerCount") var ownerCount: Int = 0,
    @SerializedName("owners") var owners: List<OwnerCollection> = emptyList()
)
