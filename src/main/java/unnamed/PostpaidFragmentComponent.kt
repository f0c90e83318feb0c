package unnamed

/**
 * PostpaidRegistrationActivity's component (DaggerAppComponent.PostpaidRegistrationComponentImpl), as its screens and the shared mailing-address and slide-image screens ask for it. Its screens are not in the build yet: each adds its
 * inject method here (the name the screen calls) when it joins, and the component implements it.
 */
interface PostpaidFragmentComponent

/** The name one of its screens asks Injector for it by. */
typealias PostpaidComponent = PostpaidFragmentComponent
