package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName as nb5

/**
 * Both fields are nullable and default to null; only displayTelephoneNumber can be reassigned.
 */
data class TelephoneNumberListItem(
    @nb5("telephoneNumber")
    val telephoneNumber: String? = null,
    @nb5("displayTelephoneNumber")
    var displayTelephoneNumber: String? = null,
) {
    // ESimViewModel.mapTelephoneNumbers reads the number under these names; the display form comes encrypted
    // and it decrypts it
    val name: String? get() = telephoneNumber
    val msisdn: String? get() = displayTelephoneNumber
}
