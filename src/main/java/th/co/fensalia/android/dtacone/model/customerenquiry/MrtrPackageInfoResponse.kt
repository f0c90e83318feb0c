package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

/**
 * Retailer API model (payload): the subscriber's packages for the package summary, the current
 * ones (main and additional) and those that start later (next day, next cycle, additional).
 */
class MrtrPackageInfoResponse(
    @SerializedName("currentPackage") val currentPackage: CurrentPackage? = null,
    @SerializedName("nextPackage") val nextPackage: NextPackage? = null
)
