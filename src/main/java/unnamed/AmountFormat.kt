package unnamed

import java.text.DecimalFormat

/** Baht amounts as the staff screens show them: thousands grouped, two decimals ("1,234.50"). */
object AmountFormat {
    @JvmStatic
    fun format(amount: Double): String = DecimalFormat("#,##0.00").format(amount)

    @JvmStatic
    fun format(amount: Long): String = format(amount.toDouble())
}
