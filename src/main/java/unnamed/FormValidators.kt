package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData

// The form screens check fields under these names. A mobile number is PriceValidator's rule
// (ten digits, 0 then 6/8/9); a passport number is PassportNumberValidator's (not blank).
typealias PhoneValidator = PriceValidator
typealias PhoneNumberValidator = PriceValidator
typealias PassportValidator = PassportNumberValidator

/** Each check throws ValidatedRuleException with the message to show; a passing value returns. */
private fun require(value: String?, messageRes: Int) {
    if (!StringValidator.hasText(value)) throw ValidatedRuleException(messageRes)
}

/** The number of another identity card (work permit, alien card, ...): not blank. */
class OtherCardValidator {
    fun validate(input: String?) = require(input, R.string.error_text_id)
}

/** An e-mail address: may be left empty; when typed it must be an address (name@domain.tld). */
class EmailValidator {
    fun validate(value: String?) {
        if (value.isNullOrBlank()) return
        if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(value.trim())) {
            throw ValidatedRuleException(R.string.edit_text_invalid_email)
        }
    }
}

/** A Thai postcode: five digits. */
class PostcodeValidator {
    fun validate(value: String?) {
        if (value == null || !Regex("^\\d{5}$").matches(value.trim())) {
            throw ValidatedRuleException(R.string.error_please_enter_postcode)
        }
    }
}

class ProvinceValidator {
    fun validate(value: String?) = require(value, R.string.error_please_enter_provinces)
}

class DistrictValidator {
    fun validate(value: String?) = require(value, R.string.error_please_enter_districts)
}

class SubDistrictValidator {
    fun validate(value: String?) = require(value, R.string.error_please_enter_subdistricts)
}

/**
 * The number an eSIM's QR code is sent to by MMS: another mobile than the eSIM's own (that number
 * only works once the QR code has installed the eSIM). Both numbers are compared as digits.
 */
class MmsValidator {
    fun validate(subscriberNumber: String?, mmsNumber: String?) {
        val own = subscriberNumber?.replace(Regex("[^0-9]"), "").orEmpty()
        val to = mmsNumber?.replace(Regex("[^0-9]"), "").orEmpty()
        if (to.isEmpty() || to == own) throw ValidatedRuleException(R.string.esim_qr_mms_other_number)
    }
}

/** A price or amount: a number above zero. */
class AmountValidator {
    fun validate(value: String?) {
        val amount = value?.replace(",", "")?.trim()?.toBigDecimalOrNull()
        if (amount == null || amount.signum() <= 0) throw ValidatedRuleException(R.string.cash_amount_invalid)
    }

    /** A whole amount (the top-up amount chosen). */
    fun validate(value: Int?) = validate(value?.toString())
}

/**
 * A mailing address: the house number/street line, then province, district, sub-district and
 * postcode. A prepaid customer's address needs these; a postpaid customer (who gets the bills
 * there) also gives a valid e-mail when one is typed.
 */
class AddressValidator {
    fun validate(address: String?) = require(address, R.string.error_please_enter_at)

    fun validate(data: AddressMailingData) = validatePrepaid(data)

    fun validatePrepaid(data: AddressMailingData) {
        validate(data.addressNo)
        ProvinceValidator().validate(data.province)
        DistrictValidator().validate(data.district)
        SubDistrictValidator().validate(data.subDistrict)
        PostcodeValidator().validate(data.postcode)
    }

    fun validatePostpaid(data: AddressMailingData) {
        validatePrepaid(data)
        EmailValidator().validate(data.email)
    }
}
