/*
 * Holds one fixed map from permission code to drawable resource id, built once when the object is
 * first used. getIconMap returns that same map. Callers do the lookup themselves and get null for
 * a code that is not listed.
 */
package unnamed

import th.co.fensalia.android.dtacone.R

/** The icon of each staff permission shown on the staff detail (the number-porting ones share one). */
object PermissionIcons {
    /**
     * Keys match exactly and are case-sensitive. Many codes share ic_permission, and the
     * number-porting codes share image_background_mnp_registration.
     */
    private val icons: Map<String, Int> = mapOf(
        "M_REGS_PRE" to R.drawable.ic_permission,
        "M_TOPUP" to R.drawable.ic_topup,
        "M_RECTIFY" to R.drawable.ic_rectify_epin,
        "M_PRE2_POST" to R.drawable.ic_permission,
        "M_RTR_PRFRMNCE" to R.drawable.ic_permission,
        "M_STAFF_MANAGE" to R.drawable.ic_user_logo_staff,
        "M_STAFF_PRMSSN" to R.drawable.ic_permission,
        "E-PIN" to R.drawable.ic_rectify_epin,
        "M_STV" to R.drawable.ic_rectify_stv,
        "M_ACT_SIM" to R.drawable.ic_permission,
        "M_CHNG_SIM" to R.drawable.ic_permission,
        "M_CHNG_OWNR_PRE" to R.drawable.ic_permission,
        "M_REGS_POST" to R.drawable.ic_permission,
        "M_CHNG_PFL_PIC" to R.drawable.ic_permission,
        "M_CHNG_PRE_PACK" to R.drawable.ic_permission,
        "M_XNTL_MNP" to R.drawable.image_background_mnp_registration,
        "PORTIN_POSTPAID" to R.drawable.image_background_mnp_registration,
        "MNP_PREPAID" to R.drawable.image_background_mnp_registration,
        "MNP_POSTPAID" to R.drawable.image_background_mnp_registration
    )

    @JvmStatic
    fun getIconMap(): Map<String, Int> = icons
}
