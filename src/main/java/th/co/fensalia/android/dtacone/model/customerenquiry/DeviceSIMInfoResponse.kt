package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload): the mobile and wifi SIMs of the subscriber's device. */
data class DeviceSIMInfoResponse(
    var mobileSims: List<DeviceSIMInfoSim> = emptyList(),
    var wifiSims: List<DeviceSIMInfoSim> = emptyList()
)

data class DeviceSIMInfoSim(var simNumber: String? = null, var isActive: Boolean = false)
