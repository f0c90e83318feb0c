/*
 * Carries a blocking package check result; the code sequence and the Thai and English descriptions
 * default to empty strings.
 */
package unnamed

import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.CheckBlockingPackageType

data class CheckBlockingPackageTypeResponse(
    val type: CheckBlockingPackageType,
    val codeSequence: String = "",
    val descriptionThai: String = "",
    val descriptionEnglish: String = ""
)
