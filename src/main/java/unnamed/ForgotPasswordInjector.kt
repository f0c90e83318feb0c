/*
 * Component contract for the forgot-password activity, adding no members.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.forgot_password.ForgotPasswordActivity

interface ForgotPasswordInjector: ActivityComponent<ForgotPasswordActivity>
