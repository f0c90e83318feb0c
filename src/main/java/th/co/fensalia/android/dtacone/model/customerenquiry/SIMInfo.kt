package th.co.fensalia.android.dtacone.model.customerenquiry

/** One SIM attached to the subscriber's device and whether it is active. */
data class SIMInfo(val simNumber: String?, val isActive: Boolean)
