package unnamed

/**
 * MrtrPre2PostActivity's component as its consent, OTP, reference-document and slide-image screens ask for it (DaggerAppComponent.MrtrPre2PostComponentImpl). Its screens are not in the build yet: each adds its
 * inject method here (the name the screen calls) when it joins, and the component implements it.
 */
interface ComponentInterface
