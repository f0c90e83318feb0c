package unnamed

import th.co.fensalia.android.dtacone.R

/** The icon shown for each feature code a rectify item can carry (exact codes as the server sends them). */
object RectifyIconMap {
    @JvmStatic
    fun icons(): Map<String, Int> = mapOf(
        "M_TOPUP" to R.drawable.ic_topup,
        "M_STV" to R.drawable.ic_rectify_stv,
        "E-PIN" to R.drawable.ic_rectify_epin
    )
}
