package th.co.fensalia.android.dtacone.model.customerenquiry

/** One SIM attached to the subscriber's device and whether it is active. */
data class SIMInfo(val simNumber: String?, val isActive: Boolean) {
    /** The number under the name the SIM list shows it by. */
    val label: String? get() = simNumber
}
