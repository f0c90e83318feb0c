package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.staff.AddNewStaffCollection

/**
 * The new staff form before it is sent: a name, the staff's mobile number (their sign-in), a
 * password, and the same password typed again (kept in token, which is not sent).
 */
class AddNewStaffValidator : Validator2<AddNewStaffCollection?> {
    override fun validate(value: AddNewStaffCollection?) {
        if (value == null || value.name.isNullOrBlank()) throw ValidatedRuleException(R.string.staff_error_name_required)
        SubscriberNumberValidator().validate(value.userId)
        if (value.password.isNullOrEmpty()) throw ValidatedRuleException(R.string.please_enter_password)
        if (value.password != value.token) throw ValidatedRuleException(R.string.staff_error_password_mismatch)
    }
}
