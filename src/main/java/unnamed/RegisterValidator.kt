package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.RegisterOwnerCollection
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.register.RegisterCollection
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

/**
 * The password a new app user registers with (J03) and its confirmation (the collection's
 * token), as UserCollectionValidator checks them.
 */
open class RegisterValidator : Validator2<RegisterCollection> {
    override fun validate(value: RegisterCollection) {
        UserCollectionValidator().validate(value)
    }
}

/** The same password rules under the name the one-SIM-R step uses. */
class RegisterCollectionValidator : RegisterValidator()

/** The number registering (the collection's userId): a Thai mobile number, 10 digits starting with 0. */
class MsisdnValidator : Validator2<RegisterCollection> {
    override fun validate(value: RegisterCollection) {
        val number = PhoneNumberFormat.normalize(value.userId)
        if (number.length != 10 || !number.startsWith("0") || !number.all { it.isDigit() }) {
            throw ValidatedRuleException(R.string.exception_register_msisdn_invalid)
        }
    }
}

/** The retailer-code form before the OTP is requested: the retailer code is required, then the number as MsisdnValidator checks it. */
class OtpRequestValidator : Validator2<RegisterCollection> {
    override fun validate(value: RegisterCollection) {
        if (value.rtrCode.isNullOrBlank()) throw ValidatedRuleException(R.string.exception_register_rtr_code_empty)
        MsisdnValidator().validate(value)
    }
}

/** The password and its confirmation on the register/ pages' owner form, as UserCollectionValidator checks them. */
class RegisterOwnerValidator : Validator2<RegisterOwnerCollection> {
    override fun validate(value: RegisterOwnerCollection) {
        UserCollectionValidator().validate(value)
    }
}
