/*
 * Turns a CheckBlockingResponse into a CheckBlockingPackageTypeResponse by inspecting its blocking
 * part. A non-zero total with userType "B" yields Blocking, and a non-zero total with any other
 * userType yields Warning; both carry the code sequence and the Thai and English descriptions. A
 * total of 0 yields UnBlocking with only the type set.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.device_sale.CheckBlockingResponse
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.CheckBlockingPackageType

object BlockingMapper {
fun toBlockingState(it: CheckBlockingResponse): CheckBlockingPackageTypeResponse {
    val response = it.blocking
    return when {
        ((response.total != 0) && (response.userType != "B")) -> {
            CheckBlockingPackageTypeResponse(
                CheckBlockingPackageType.Warning,
                response.codeSequence,
                response.descriptionThai,
                response.descriptionEnglish
            )
        }
        (response.total != 0) && (response.userType == "B") -> {
            CheckBlockingPackageTypeResponse(
                CheckBlockingPackageType.Blocking,
                response.codeSequence,
                response.descriptionThai,
                response.descriptionEnglish
            )
        }
        else -> {
            CheckBlockingPackageTypeResponse(CheckBlockingPackageType.UnBlocking)
        }
    }
}
}
