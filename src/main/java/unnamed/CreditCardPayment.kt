package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

/**
 * The payment screens' checks on a card payment. The screens call them under several names
 * (validate, process, creditCardNumber); each throws ValidatedRuleException with the message to
 * show, and a passing value returns.
 */
class CreditCardPayment : Validator2<String?> {

    /** The card's last four digits, as the retailer types them from the slip: exactly four digits. */
    override fun validate(value: String?) {
        if (value.isNullOrEmpty()) throw ValidatedRuleException(R.string.credit_4_digits_required)
        if (value.length != CARD_DIGITS || !value.all { it.isDigit() }) {
            throw ValidatedRuleException(R.string.credit_4_digits_invalid)
        }
    }

    fun process(value: String?) = validate(value)

    fun creditCardNumber(value: String?) = validate(value)

    companion object {
        private const val CARD_DIGITS = 4
    }
}

/**
 * A payment split between card and cash: the amount charged to the card (second) must be above
 * zero and below the total to pay (first), the rest being paid in cash. Amounts are given as
 * typed, with or without thousands separators.
 */
class CashCombinePayment : Validator2<Pair<String?, String?>> {

    override fun validate(value: Pair<String?, String?>) {
        val total = StringUtils.normalizeAmount(value.first)?.toBigDecimalOrNull()
        val credit = StringUtils.normalizeAmount(value.second)?.toBigDecimalOrNull()
        if (credit == null || credit.signum() <= 0) throw ValidatedRuleException(R.string.cash_amount_invalid)
        if (total == null || credit >= total) throw ValidatedRuleException(R.string.mrtr_prepaid_payment_fragment_0282)
    }

    fun process(value: Pair<String?, String?>) = validate(value)

    fun cashCredit(value: Pair<String?, String?>) = validate(value)
}
