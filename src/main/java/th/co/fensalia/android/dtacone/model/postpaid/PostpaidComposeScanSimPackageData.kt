package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the postpaid SIM scan hands to the package screens: the checked SIM (number, SIM type,
 * minimum price, nice-number terms) together with the packages offered for it.
 */
@Parcelize
data class PostpaidComposeScanSimPackageData(
    val simCardResponse: PostpaidVerifySimCardResponse,
    val packageData: PostpaidPackageSetResponse
) : Parcelable
