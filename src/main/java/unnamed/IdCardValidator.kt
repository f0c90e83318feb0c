package unnamed

import java.util.Calendar
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection

/**
 * The Thai national ID number typed into a form: 13 digits with a right check digit
 * (StringValidator.isValidIdCard); spaces are ignored.
 */
class IdCardValidator : Validator2<String?> {
    override fun validate(value: String?) {
        val digits = value?.replace(" ", "")
        if (!StringValidator.isValidIdCard(digits)) throw ValidatedRuleException(R.string.idcard_number_invalid)
    }

    /**
     * A card read from the ID-card reader. Its dates are yyyyMMdd in the Buddhist era, as the card
     * holds them ("99999999" for a card that does not expire). Checks, in order: the number (a
     * missing one fails only when validateIsIdCardNumberNull; a present one must be a valid
     * number), the card not expired, and, when needSmartWatchSoServiceAge, the holder's age read
     * from the birth date: at least 15 when validateIsUnder15Active.
     */
    fun validate(
        card: IdCardInformationCollection,
        needSmartWatchSoServiceAge: Boolean,
        validateIsUnder15Active: Boolean,
        validateIsIdCardNumberNull: Boolean
    ) {
        val number = card.idNumber
        if (number.isNullOrEmpty()) {
            if (validateIsIdCardNumberNull) throw ValidatedRuleException(R.string.idcard_number_invalid)
        } else {
            validate(IdCardUtil.getIdCardNumber(card))
        }
        val today = Calendar.getInstance()
        val todayValue = (today.get(Calendar.YEAR) + BUDDHIST_ERA_OFFSET) * 10000 +
            (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH)
        val endDate = card.endDate?.toIntOrNull()
        if (endDate != null && endDate < todayValue) throw ValidatedRuleException(R.string.read_smartcard_expire)
        if (needSmartWatchSoServiceAge && validateIsUnder15Active) {
            val birthDate = card.birthDate?.toIntOrNull() ?: return
            // Whole years: the difference of the two yyyyMMdd values, less one before the birthday.
            val age = (todayValue - birthDate) / 10000
            if (age < MIN_AGE) throw ValidatedRuleException(R.string.validated_age)
        }
    }

    companion object {
        private const val BUDDHIST_ERA_OFFSET = 543
        private const val MIN_AGE = 15
    }
}
