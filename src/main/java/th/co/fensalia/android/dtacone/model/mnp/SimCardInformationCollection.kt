package th.co.fensalia.android.dtacone.model.mnp

/** What the SIM reader reads off a SIM: its serial (ICCID) and the IMSI it carries. */
data class SimCardInformationCollection(
    val simcardNumber: String,
    val imsiNumber: String?
)
