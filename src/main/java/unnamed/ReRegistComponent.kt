package unnamed

/**
 * MrtrPrepaidReRegistActivity's component as the activity keeps it (DaggerAppComponent.ReregistSubcomponent). Its screens are not in the build yet: each adds its
 * inject method here (the name the screen calls) when it joins, and the component implements it.
 */
interface ReRegistComponent

/** The names the re-registration screens ask Injector for it by: all this one component. */
typealias MrtrPrepaidActivityComponent = ReRegistComponent
typealias ViewComponent = ReRegistComponent
typealias ConsentNonTelcoComponent = ReRegistComponent
typealias UpdatePrepaidPresenterComponent = ReRegistComponent
typealias MrtrPrepaidReregistComponent = ReRegistComponent
typealias MrtrComponent = ReRegistComponent
typealias MrtrPrepaidReRegistInjector = ReRegistComponent
