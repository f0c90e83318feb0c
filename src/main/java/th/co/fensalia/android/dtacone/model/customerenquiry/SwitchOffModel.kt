package th.co.fensalia.android.dtacone.model.customerenquiry

/** The switch-off notice of the identity screen: its visibility (View.VISIBLE/GONE), text and whether it applies. */
data class SwitchOffModel(val visibility: Int, val text: String, val enabled: Boolean)
