package unnamed

import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity

/**
 * The component SigninActivity builds (ApplicationComponent.signinComponent) and hands its
 * fragments: IntroductionFragment finds it as LoginComponent, ReLoginFragment as
 * LoginPresenterComponent and LogInFragment as FragmentComponent.
 */
interface SigninInjector : ActivityComponent<SigninActivity>, LoginComponent, LoginPresenterComponent,
    FragmentComponent
