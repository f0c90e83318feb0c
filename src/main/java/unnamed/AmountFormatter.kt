package unnamed

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Amounts in baht as the payment and summary screens show them: thousands separators and two
 * decimals ("1,250.50"); a whole number of baht passed as an Int or Long is shown without decimals
 * ("1,250"). Text that is no number is returned as it is (null as "").
 */
object AmountFormatter {
    private val SYMBOLS = DecimalFormatSymbols(Locale.US)

    @JvmStatic
    fun format(value: Number?): String = when (value) {
        null -> ""
        is Int, is Long, is Short, is Byte -> DecimalFormat("#,##0", SYMBOLS).format(value)
        else -> DecimalFormat("#,##0.00", SYMBOLS).format(BigDecimal(value.toString()))
    }

    @JvmStatic
    fun format(value: String?): String =
        StringUtils.removeCommas(value).toBigDecimalOrNull()?.let { format(it) } ?: (value ?: "")

    @JvmStatic fun formatAmount(value: Number?): String = format(value?.let { BigDecimal(it.toString()) })
    @JvmStatic fun formatAmount(value: String?): String = format(value)
    @JvmStatic fun formatAmountText(value: String?) = formatAmount(value)
    @JvmStatic fun formatDecimal(value: Number?) = formatAmount(value)
    @JvmStatic fun formatDecimal(value: String?) = formatAmount(value)
    @JvmStatic fun formatDecimalAmount(value: String?) = formatAmount(value)
    @JvmStatic fun formatDecimalAmount(value: Number?) = formatAmount(value)
}
