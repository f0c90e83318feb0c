package unnamed

import th.co.fensalia.android.dtacone.view.activity.force_change_password.ForceChangePasswordActivity
import th.co.fensalia.android.dtacone.view.fragment.force_change_password.ForceChangePasswordFragment
import th.co.fensalia.android.dtacone.view.fragment.force_change_password.ForceChangePasswordVerifyOtpFragment
import th.co.fensalia.android.dtacone.view.fragment.login.LogInFragment

/**
 * FragmentComponent's inject methods for the sign-in and forced-password-change screens that find
 * it on their activity; FragmentComponent extends it once they join the build.
 */
interface SignInFragmentInjections {
    fun inject(fragment: LogInFragment): Unit = notHosted(fragment)
    fun inject(activity: ForceChangePasswordActivity): Unit = notHosted(activity)
    fun inject(fragment: ForceChangePasswordFragment): Unit = notHosted(fragment)
    fun inject(fragment: ForceChangePasswordVerifyOtpFragment): Unit = notHosted(fragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.login.LoginChangePasswordFragment): Unit = notHosted(fragment)
}
