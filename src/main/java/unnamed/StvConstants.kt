package unnamed

/** The STV sale's codes. */
object StvConstants {
    /** The buy-DOL feature the STV screen's shortcut opens (its price list and consent). */
    const val SERVICE_CODE = BuyDolFeature.BUY_DOL
}
