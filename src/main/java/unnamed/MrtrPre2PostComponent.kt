package unnamed

/**
 * MrtrPre2PostActivity's component (DaggerAppComponent.MrtrPre2PostComponentImpl), as the activity and most of its screens ask for it. Its screens are not in the build yet: each adds its
 * inject method here (the name the screen calls) when it joins, and the component implements it.
 */
interface MrtrPre2PostComponent

/** The name the consent, OTP, reference-document and slide-image screens ask Injector for it by. */
typealias ComponentInterface = MrtrPre2PostComponent
