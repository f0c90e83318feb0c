package unnamed

import th.co.fensalia.android.dtacone.model.login.LoginCollection

/** The sign-in form is complete: a user name and a password were typed. */
class LoginValidator {
    fun isValid(collection: LoginCollection?): Boolean =
        collection != null && !collection.username.isNullOrBlank() && !collection.password.isNullOrEmpty()
}
