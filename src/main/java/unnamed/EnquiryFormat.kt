package unnamed

/** The amount in this text as money ("1234.5" -> "1,234.50"), as the analytic cards show ARPU. */
fun String.formatAmount(): String = StringUtils.formatAmount(this)

/** A dialog text with the values put in (as Utils.buildMsg): "%s" places, else appended. */
fun formatMessage(template: String, vararg values: String?): String = Utils.buildMsg(template, *values)
