package th.co.fensalia.android.dtacone.model.customerenquiry

/** The mobile and wifi SIMs of the subscriber's device. */
data class DeviceSIMInfo(val mobileSims: List<SIMInfo> = emptyList(), val wifiSims: List<SIMInfo> = emptyList())
