package th.co.fensalia.android.dtacone.model.updateprepaid

import com.google.gson.annotations.SerializedName

/** Whether the owner update of a number may take the card and customer photos by camera. */
data class UpdatePrepaidAllowCamera(
    @SerializedName("allowCamera") val allowCamera: Boolean
)
