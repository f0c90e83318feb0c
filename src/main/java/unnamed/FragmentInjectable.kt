package unnamed

/**
 * MrtrPostpaidRegistrationActivity's component as its package, face, IMEI, consent and slide-image screens ask for it (DaggerAppComponent.PostpaidInjector). Its screens are not in the build yet: each adds its
 * inject method here (the name the screen calls) when it joins, and the component implements it.
 */
interface FragmentInjectable {
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment)
}
