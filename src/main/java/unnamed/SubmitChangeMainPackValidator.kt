/*
 * Validates a change-main-pack request and stops at the first rule that throws. It checks the
 * subscriber number first, then the ID card unless the customer type is "15", and then it requires
 * a mobile or contact number.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.changeMainPack.submit.request.SubmitChangeMainPackRequest
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class SubmitChangeMainPackValidator : Validator2<SubmitChangeMainPackRequest> {
    override fun validate(value: SubmitChangeMainPackRequest) {
        SubscriberNumberValidator().validate(value.subscriberNumber)
        if (value.customerType != "15") IdCardValidator().validate(value.idCardNumber)
        // One of the two numbers is enough; the error is raised only when both are null or empty.
        if (value.mobileNumber.isNullOrEmpty() && value.contactNumber.isNullOrEmpty()) throw ValidatedRuleException(R.string.mobile_no_empty_error)
    }
}
