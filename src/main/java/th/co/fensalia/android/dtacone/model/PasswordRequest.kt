package th.co.fensalia.android.dtacone.model

import com.google.gson.annotations.SerializedName

/** Body of the password check (RetailerApi.verifyPassword) made before a laser id is shown or an action confirmed. */
data class PasswordRequest(
    @SerializedName("password") val password: String
)
