package unnamed

/**
 * BuyDolActivity's component as some of its screens ask for it (DaggerAppComponent.BuyDolComponent, which there is written unnamed.BuyDolComponent). Its screens are not in the build yet: each adds its
 * inject method here (the name the screen calls) when it joins, and the component implements it.
 */
interface BuyDolComponent

/** The name its payment-info screens ask Injector for it by. */
typealias PaymentInfoInjector = BuyDolComponent
