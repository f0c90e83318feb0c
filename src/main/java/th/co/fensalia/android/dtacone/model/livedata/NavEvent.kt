package th.co.fensalia.android.dtacone.model.livedata

import android.os.Bundle

/**
 * A [NavEvent] specific that holds [Class] and [Bundle]
 */
abstract class NavEvent constructor(
        val clazz: Class<*>,
        val bundle: Bundle?
)
