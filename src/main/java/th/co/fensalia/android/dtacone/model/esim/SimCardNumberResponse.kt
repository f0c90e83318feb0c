package th.co.fensalia.android.dtacone.model.esim

import unnamed.nb5

/**
 * simCardNumber defaults to null, so callers must handle its absence.
 */
data class SimCardNumberResponse(
    @nb5("simCardNumber")
    val simCardNumber: String? = null
)
