/*
 * Mutable login state combining token, telephone number, password-change and two-factor flags, and
 * an optional profile.
 */
package th.co.fensalia.android.dtacone.model.login_mrtr

import th.co.fensalia.android.dtacone.model.profile.GetProfileResponse

data class LoginMrtr(
    var token: String? = null,
    var telephoneNumber: String = "",
    var isForceChangePassword: Boolean = false,
    var isRequire2Factor: Boolean = false,
    var profile: GetProfileResponse? = null
)
