package unnamed

/**
 * File name of the n-th reference document photo of a registration (slot 1, 2, ...): the slots
 * the postpaid flow clears before a new registration and uploads when present.
 */
fun StringUtils.refDocFileName(slot: Int): String = "refdoc$slot.jpg"
