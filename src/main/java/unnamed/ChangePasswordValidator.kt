package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.change_password.ChangePasswordCollection
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

/**
 * A password change: the current password is required, then the new password and its
 * confirmation (the collection's token) as UserCollectionValidator checks them.
 */
class ChangePasswordValidator : Validator2<ChangePasswordCollection> {
    override fun validate(value: ChangePasswordCollection) {
        if (value.oldPassword.isNullOrEmpty()) throw ValidatedRuleException(R.string.exception_old_password_empty)
        UserCollectionValidator().validate(value)
    }
}
