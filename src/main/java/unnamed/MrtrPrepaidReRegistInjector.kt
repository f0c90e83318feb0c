package unnamed

/**
 * MrtrPrepaidReRegistActivity's component as the shared slide-image screen asks for it (DaggerAppComponent.ReregistSubcomponent). Its screens are not in the build yet: each adds its
 * inject method here (the name the screen calls) when it joins, and the component implements it.
 */
interface MrtrPrepaidReRegistInjector
