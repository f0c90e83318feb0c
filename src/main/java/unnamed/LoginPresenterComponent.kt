package unnamed

/** What ReLoginFragment finds on its host activity (SigninInjector) to inject itself. */
interface LoginPresenterComponent {
    fun inject(fragment: ReLoginFragment)
}
