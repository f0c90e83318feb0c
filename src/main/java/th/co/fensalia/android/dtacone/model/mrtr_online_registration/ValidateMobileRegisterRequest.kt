package th.co.fensalia.android.dtacone.model.mrtr_online_registration

import com.google.gson.annotations.SerializedName as nb5

/**
 * subscriberNumber is mutable and required, since it has no default value.
 */
data class ValidateMobileRegisterRequest(
    @nb5("subscriberNumber")
    var subscriberNumber: String
)
