package th.co.fensalia.android.dtacone.model.updateprepaid

import com.google.gson.annotations.SerializedName as nb5

/** Whether the owner update of a number may take the card and customer photos by camera. */
data class UpdatePrepaidAllowCamera(
    @nb5("allowCamera") val allowCamera: Boolean
)
