package th.co.fensalia.android.dtacone.model.prepaid

/** The number picked for a new prepaid SIM: its subscriber (phone) number and SIM card number. */
data class PrepaidNumber(val subscriberNumber: String, val simCardNumber: String)
