package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.BaseUserCollection
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

/**
 * A new password and its confirmation (ForgotPasswordCollection keeps the confirmation in its
 * token field): the password is required and both must be the same.
 */
class UserCollectionValidator {
    fun validate(collection: BaseUserCollection) {
        if (collection.password.isNullOrEmpty()) throw ValidatedRuleException(R.string.please_enter_password)
        if (collection.password != collection.token) throw ValidatedRuleException(R.string.forgot_password_mismatch)
    }
}
