package unnamed

import th.co.fensalia.android.dtacone.view.fragment.login.IntroductionFragment

/** What IntroductionFragment finds on its host activity (SigninInjector) to inject itself. */
interface LoginComponent {
    fun inject(fragment: IntroductionFragment)
}
