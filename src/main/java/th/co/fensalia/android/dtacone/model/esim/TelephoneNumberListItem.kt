package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable and default to null; only displayTelephoneNumber can be reassigned.
 */
data class TelephoneNumberListItem(
    @SerializedName("telephoneNumber")
    val telephoneNumber: String? = null,
    @SerializedName("displayTelephoneNumber")
    var displayTelephoneNumber: String? = null,
) {
    // ESimViewModel.mapTelephoneNumbers reads the number under these names; the display form comes encrypted
    // and it decrypts it
    val name: String? get() = telephoneNumber
    val msisdn: String? get() = displayTelephoneNumber
}
