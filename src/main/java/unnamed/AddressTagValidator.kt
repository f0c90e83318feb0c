/*
 * Checks that an address tag has its province, district, sub-district and postcode set, throwing a
 * ValidatedRuleException with a string resource id for the first one found null.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.self_update.RtrAddressTag

class AddressTagValidator : Validator2<RtrAddressTag> {
    override fun validate(toValidate: RtrAddressTag?) {
        // A null tag fails here, on the province check, before any later field is read.
        if (toValidate?.province == null)
            throw ValidatedRuleException(R.string.exception_file_upload_address_province_id)

        if (toValidate?.district == null)
            throw ValidatedRuleException(R.string.exception_file_upload_address_district_id)

        if (toValidate?.subDistrict == null)
            throw ValidatedRuleException(R.string.exception_file_upload_address_sub_district_id)

        if (toValidate?.postcode == null)
            throw ValidatedRuleException(R.string.exception_file_upload_address_postcode_id)
    }

}
