package unnamed

/**
 * BuyDolActivity's component (ApplicationComponent.plusBuyDolComponent) as some of its screens ask
 * for it (DaggerAppComponent.BuyDolComponent, which there is written unnamed.BuyDolComponent): the
 * activity's BuyDolView, with the inject methods of the screens that ask for it by this name.
 */
interface BuyDolComponent : BuyDolView {
    fun inject(fragment: BuyDolVerifyOtpFragment)
}

/** The name its payment-info screens ask Injector for it by. */
typealias PaymentInfoInjector = BuyDolComponent
