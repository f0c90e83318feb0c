/*
 * Turns a nullable bank code into a drawable resource id for that bank's icon.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration.bank

import th.co.fensalia.android.dtacone.R

fun String?.bankIconResId(): Int {
    // Matching uses exact string equality, so null or any unlisted code gets the gray circle
    // drawable.
    return when (this) {
        "0020000" -> R.drawable.ic_bank_kasikorn_bank
        "0040000" -> R.drawable.ic_bank_siam_commercial_bank
        "0060000" -> R.drawable.ic_bank_krungthai_bank
        "0140000" -> R.drawable.ic_bank_tmb_bank
        "0250000" -> R.drawable.ic_bank_the_govermantal_housing_bank
        else -> R.drawable.bg_circle_gray_d9d9d9
    }
}
