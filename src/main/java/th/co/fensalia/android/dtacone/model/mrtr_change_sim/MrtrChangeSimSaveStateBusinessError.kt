/*
 * Carries an immutable snapshot of seven MrtrChangeSim fields, using the same names and defaults.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim

import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimConfig
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.MrtrChangeSimReasonResponse

/**
 * As a data class it gets value equality and copy(), so a changed snapshot is built with copy
 * instead of mutation.
 */
data class MrtrChangeSimSaveStateBusinessError (
    val isAttorney: Boolean = false,
    val businessError : ChangeSimConfig? = null,
    val reasonResponse : MrtrChangeSimReasonResponse? = null,
    val requireFaceRecognition: Boolean = true,
    val isCheckSimStock: Boolean = false,
    val airportShop: Boolean  = false,
    val isAutoTransferEdms: Boolean = false,
)
