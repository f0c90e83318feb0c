package unnamed

import android.util.Patterns
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData

/**
 * The postpaid eSIM sale's mailing form: name, address line and the province, district,
 * sub-district and post code picked are required, and an e-mail, when given, must be one. The
 * first missing field picks the message.
 */
class MailingAddressValidator : Validator2<AddressMailingData> {
    override fun validate(toValidate: AddressMailingData?) {
        if (toValidate?.firstName.isNullOrBlank()) throw ValidatedRuleException(R.string.error_first_name_required)
        if (toValidate?.lastName.isNullOrBlank()) throw ValidatedRuleException(R.string.error_last_name_required)
        if (toValidate?.addressNo.isNullOrBlank()) throw ValidatedRuleException(R.string.please_insert_address_detail)
        if (toValidate?.province.isNullOrBlank()) throw ValidatedRuleException(R.string.exception_file_upload_address_province_id)
        if (toValidate?.district.isNullOrBlank()) throw ValidatedRuleException(R.string.mailing_address_please_enter_district)
        if (toValidate?.subDistrict.isNullOrBlank()) throw ValidatedRuleException(R.string.mailing_address_please_enter_sub_district)
        if (toValidate?.postcode.isNullOrBlank()) throw ValidatedRuleException(R.string.exception_file_upload_address_postcode_id)
        val email = toValidate?.email
        if (!email.isNullOrBlank() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            throw ValidatedRuleException(R.string.edit_text_invalid_email)
        }
    }
}
