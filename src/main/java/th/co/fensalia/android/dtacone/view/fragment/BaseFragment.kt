package th.co.fensalia.android.dtacone.view.fragment

/** The app's base fragment, under the package some screens import it from. */
typealias BaseFragment = unnamed.BaseFragment
