package th.co.fensalia.android.dtacone.model.customerenquiry

/** The mobile and wifi SIMs of the subscriber's device. */
data class DeviceSIMInfo(val mobileSims: List<SIMInfo> = emptyList(), val wifiSims: List<SIMInfo> = emptyList()) {
    /** The groups under the names the prepaid info dialog reads them by. */
    val deviceInfo: List<SIMInfo> get() = mobileSims
    val simInfo: List<SIMInfo> get() = wifiSims

    /** The groups under the names the postpaid info dialog reads them by. */
    val mobileNumber: List<SIMInfo> get() = mobileSims
    val icc: List<SIMInfo> get() = wifiSims
}
