package unnamed

/** The port-in request's smart-card flag: the ID was read off the card ("Y") or typed ("N"). */
object PortinTypeCodes {
    fun smartCard(): String = "Y"
    fun manual(): String = "N"
}
